package unnamed;

import main.GameCanvas;

final class SecondaryGemAction implements Action {
    private final ShopMenuAction shop;
    private final Gem item;

    SecondaryGemAction(ShopMenuAction shop, Gem item) {
        this.shop = shop;
        this.item = item;
    }

    /**
     * Uses the chosen gem on the selected plot; the id must be positive.
     */
    public final void perform() {
        if (this.item.id > 0) {
            PacketSender.getInstance().sendTwoShortsF(ShopMenuAction.getOwner(this.shop).cursor[0], this.item.id);
        } else {
            GameCanvas.showMessage("Không hợp lệ ");
        }
    }
}
