package unnamed;

import main.GameCanvas;

final class CloseAndClearAction implements Action {
    /**
     * The owner is not kept; the harvest request needs nothing from it.
     */
    CloseAndClearAction(HarvestAllAction owner) {
    }

    /**
     * The player agreed to pay: asks the server to harvest every ripe plot on the whole farm.
     */
    public final void perform() {
        GameCanvas.closeDialog();
        PacketSender.getInstance().sendHarvestAll();
    }
}
