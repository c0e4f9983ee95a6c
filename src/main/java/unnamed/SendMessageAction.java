package unnamed;

import main.GameCanvas;

final class SendMessageAction implements Action {
    private final HostRoomScreen screen;

    SendMessageAction(HostRoomScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // An empty chat text sends nothing, but the screen is still popped.
        if (!GameCanvas.textInputDialog.field.getText().equals("")) {
            PacketSender.getInstance().sendTablePassword(this.screen.hostMenu.table.roomId, this.screen.hostMenu.table.tableId, GameCanvas.textInputDialog.field.getText());
        }
        GameCanvas.closePopups();
    }
}
