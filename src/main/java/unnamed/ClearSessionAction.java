package unnamed;

import main.GameCanvas;

final class ClearSessionAction implements Action {
    /**
     * The owner is not kept; the request needs nothing from it.
     */
    ClearSessionAction(WaterAllAction owner) {
    }

    /**
     * The player agreed to pay: asks the server to water every thirsty plot on the whole farm.
     */
    public final void perform() {
        GameCanvas.closeDialog();
        PacketSender.getInstance().sendWaterAll();
    }
}
