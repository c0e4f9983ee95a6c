package unnamed;

final class LeaveRoomAction implements Action {
   private final WarehouseScreen owner;

   LeaveRoomAction(WarehouseScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.hide();
      FarmScreen.getInstance().openPlantMenu();
      StorageScreen.getInstance().selectPage(this.owner.selectedTab);
   }
}
