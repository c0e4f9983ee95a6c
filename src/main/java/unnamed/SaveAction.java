/*
 * Shows a wait message, then sends the VIP extension request through requestVipExtension.
 */
package unnamed;

import main.GameCanvas;

final class SaveAction implements Action {
    SaveAction(ServerMessageHandler context) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin ch\u1edd");
        PacketSender.getInstance().requestVipExtension();
    }
}
