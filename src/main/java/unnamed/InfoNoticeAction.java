package unnamed;

import main.GameCanvas;

/**
 * Agreeing to the server's update notice asks for the update address.
 */
final class InfoNoticeAction implements Action {
    InfoNoticeAction(ServerMessageHandler handler) {
    }

    public final void perform() {
        // The wait notice goes up before the request is sent.
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().sendNoticeAgreed();
    }
}
