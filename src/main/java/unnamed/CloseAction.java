package unnamed;

import main.GameCanvas;

final class CloseAction implements Action {
    /** Built for a dropped connection: the player goes back to the first screen. */
    private boolean connectionLost;

    CloseAction(FarmScreen screen) {
    }

    CloseAction(ServerMessageHandler handler) {
        this.connectionLost = true;
    }

    public final void perform() {
        if (this.connectionLost) {
            GameCanvas.startScreen.onShow();
            return;
        }
        // Sends an empty request; the screen argument is ignored.
        PacketSender.getInstance().requestVerses();
    }
}
