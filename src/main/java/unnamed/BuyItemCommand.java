package unnamed;

import main.GameCanvas;

/**
 * Action run for a farm item: sends a buy request for a stocked pet, otherwise prompts the shop,
 * or falls back to the pot command.
 */
final class BuyItemCommand implements Action {
    final FarmScreen owner;

    BuyItemCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        // instanceof already rejects null, so the null test only avoids nothing; both must hold
        // before the quantity read below.
        if (this.owner.selectedItem != null && this.owner.selectedItem instanceof OwnedItem) {
            if (this.owner.selectedItem.quantity > 0) {
                PacketSender.getInstance().sendPot(this.owner.cursor[0], this.owner.selectedItem.id);
                return;
            }
            // Clears the selection before the prompt so a second press does not resend for the
            // same empty slot.
            this.owner.selectedItem = null;
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new BuyPromptAction(this));
            return;
        }
        // Reached for any non-pet or null selection.
        this.owner.potCommand.action.perform();
    }
}
