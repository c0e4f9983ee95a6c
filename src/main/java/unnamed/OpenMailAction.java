package unnamed;

final class OpenMailAction implements Action {
   private final RoomListMenu menu;

   OpenMailAction(RoomListMenu menu) {
      this.menu = menu;
   }

   public final void perform() {
      // Leaves the table of the owning room menu.
      GameTable.leaveTable(this.menu.roomMenu.table);
   }
}
