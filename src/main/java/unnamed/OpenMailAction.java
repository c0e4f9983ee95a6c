package unnamed;

final class OpenMailAction implements Action {
   private final RoomListMenu menu;

   OpenMailAction(RoomListMenu menu) {
      this.menu = menu;
   }

   public final void perform() {
      // Enters the table of the room picked in the owning room menu.
      GameTable.enterTable(RoomMenuAction.getRoom(RoomListMenu.getRoomMenu(this.menu)));
   }
}
