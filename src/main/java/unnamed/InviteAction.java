package unnamed;

import main.GameCanvas;

/**
 * Sends the player id of the fertilizer owned by the menu.
 */
final class InviteAction implements Action
{
    private final BulkFertilizeAction menu;

    InviteAction(BulkFertilizeAction menu) {
        this.menu = menu;
    }

    @Override // unnamed.Action
    public final void perform() {
        PacketSender.getInstance().sendByteL(BulkFertilizeAction.getFertilizer(this.menu).id);
        GameCanvas.refresh();
    }
}
