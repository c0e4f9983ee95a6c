/*
 * Shows a wait message, then sends the request made by sendEmptyY.
 */
package unnamed;

import main.GameCanvas;

final class LogoutAction implements Action {
    LogoutAction(ServerMessageHandler context) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin ch\u1edd");
        PacketSender.getInstance().sendEmptyY();
    }
}
