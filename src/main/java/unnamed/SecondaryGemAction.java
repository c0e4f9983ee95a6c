package unnamed;

final class SecondaryGemAction implements Action {
    final ShopMenuAction shop;
    final Gem item;

    SecondaryGemAction(ShopMenuAction shop, Gem item) {
        this.shop = shop;
        this.item = item;
    }

    /**
     * Uses the chosen gem on the selected plot.
     */
    public final void perform() {
        // ShowDetailAction is handed this action, which gives it both the shop and the gem.
        new ShowDetailAction(this).perform();
    }
}
