/*
 * Sends the text typed in the shared input dialog as the password for the host menu's table, using
 * that table's room and table ids, then closes the popups.
 */
package unnamed;

import main.GameCanvas;

final class SendMessageAction implements Action {
    private final HostRoomScreen screen;

    SendMessageAction(HostRoomScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // An empty password sends nothing, but the dialog is still closed.
        if (!GameCanvas.textInputDialog.field.getText().equals("")) {
            PacketSender.getInstance().sendTablePassword(this.screen.hostMenu.table.roomId, this.screen.hostMenu.table.tableId, GameCanvas.textInputDialog.field.getText());
        }
        GameCanvas.closePopups();
    }
}
