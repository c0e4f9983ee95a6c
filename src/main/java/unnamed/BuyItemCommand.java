package unnamed;

import main.GameCanvas;

/**
 * Action run for a farm item: sends a buy request for a stocked pet, otherwise prompts the shop,
 * or falls back to the pot command.
 */
final class BuyItemCommand implements Action {
    private final FarmScreen owner;

    BuyItemCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        // instanceof already rejects null, so the null test only avoids nothing; both must hold
        // before the quantity read below.
        if (FarmScreen.getSelectedItem(this.owner) != null && FarmScreen.getSelectedItem(this.owner) instanceof OwnedItem) {
            if (FarmScreen.getSelectedItem(this.owner).quantity > 0) {
                PacketSender.getInstance().sendPot(this.owner.cursor[0], FarmScreen.getSelectedItem(this.owner).id);
                return;
            }
            // Clears the selection before the prompt so a second press does not resend for the
            // same empty slot.
            FarmScreen.setSelectedItem(this.owner, null);
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new BuyPromptAction(this));
            return;
        }
        // Reached for any non-pet or null selection.
        FarmScreen.getPotCommand(this.owner).action.perform();
    }

    static FarmScreen getOwner(BuyItemCommand buyItemCommand) {
        return buyItemCommand.owner;
    }
}
