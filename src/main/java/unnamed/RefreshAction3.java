/*
 * Shows a wait message, then asks the server for the journal through requestJournal.
 */
package unnamed;

import main.GameCanvas;

final class RefreshAction3 implements Action {
    RefreshAction3(ServerMessageHandler context) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin ch\u1edd");
        PacketSender.getInstance().requestJournal();
    }
}
