package unnamed;

import main.GameCanvas;

/**
 * After the notice of being removed from a table, asks for the tables of the same room again.
 */
final class KickedNoticeAction implements Action {
    KickedNoticeAction(PacketHandler2 handler) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        // The room id is read from the handler's current screen when the notice is accepted, so it
        // must still be set then.
        PacketSender.getInstance().requestTables(PacketHandler2.currentScreen.roomId);
    }
}
