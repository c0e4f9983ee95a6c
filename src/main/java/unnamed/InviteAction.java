package unnamed;

import main.GameCanvas;

/**
 * Sends the id of the fertilizer chosen for the whole farm.
 */
final class InviteAction implements Action
{
    private final BulkFertilizeAction owner;

    InviteAction(BulkFertilizeAction owner) {
        this.owner = owner;
    }

    @Override // unnamed.Action
    public final void perform() {
        PacketSender.getInstance().sendFertilizeAll(this.owner.fertilizer.id);
        GameCanvas.refresh();
    }
}
