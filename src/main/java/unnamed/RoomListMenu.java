package unnamed;

import main.GameCanvas;

/**
 * Asks before leaving the table of the owning menu.
 */
final class RoomListMenu implements Action {
    final RoomMenuAction roomMenu;

    RoomListMenu(RoomMenuAction roomMenu) {
        this.roomMenu = roomMenu;
    }

    public final void perform() {
        // OpenMailAction runs only if the player confirms, and it is handed this menu.
        GameCanvas.showConfirm("Bạn có muốn rời bàn không?", new OpenMailAction(this));
    }
}
