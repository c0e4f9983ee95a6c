/*
 * Resets the warehouse screen, reopens the farm shop and selects the storage page given by the
 * warehouse's selected tab.
 */
package unnamed;

final class LeaveRoomAction implements Action {
   private final WarehouseScreen owner;

   LeaveRoomAction(WarehouseScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.reset();
      FarmScreen.getInstance().openShop();
      StorageScreen.getInstance().selectPage(this.owner.selectedTab);
   }
}
