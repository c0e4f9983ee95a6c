package unnamed;

import main.GameCanvas;

/**
 * Agreeing to the server's VIP notice asks for the VIP extension.
 */
final class ServerNoticeAction implements Action {
    ServerNoticeAction(ServerMessageHandler handler) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        // Unlike the quest purchase, no balance check comes before this request.
        PacketSender.getInstance().requestVipExtension();
    }
}
