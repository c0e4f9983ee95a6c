package unnamed;

import main.GameCanvas;

/**
 * Asks the owner for the table's password; the text goes out with SendMessageAction.
 */
final class HostRoomScreen implements Action {
    final HostMenuAction hostMenu;

    HostRoomScreen(HostMenuAction hostMenu) {
        this.hostMenu = hostMenu;
    }

    public final void perform() {
        GameCanvas.textInputDialog.show("Mật khẩu", new SendMessageAction(this), 0);
        // Setting activeDialog after show puts the text box in front.
        GameCanvas.activeDialog = GameCanvas.textInputDialog;
    }
}
