package unnamed;

import main.GameCanvas;

final class ConfirmDestroyAction implements Action {
    private final TillAction owner;

    ConfirmDestroyAction(TillAction owner) {
        this.owner = owner;
    }

    /**
     * Tills the plot under the cursor; the answer clears it.
     */
    public final void perform() {
        GameCanvas.closeDialog();
        // A seed of -1 makes this a till of the cursor's plot rather than a sowing.
        PacketSender.getInstance().sendSow(this.owner.garden.cursor[0], -1);
    }
}
