package unnamed;

import main.GameCanvas;

final class SendMessageAction implements Action {
    private final HostRoomScreen screen;

    SendMessageAction(HostRoomScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // An empty chat text sends nothing, but the screen is still popped.
        if (!GameCanvas.textInputDialog.menu.getText().equals("")) {
            PacketSender.getInstance().sendTablePassword(HostMenuAction.getRoom(HostRoomScreen.getHostMenu(this.screen)).roomId, HostMenuAction.getRoom(HostRoomScreen.getHostMenu(this.screen)).tableId, GameCanvas.textInputDialog.menu.getText());
        }
        GameCanvas.closePopups();
    }
}
