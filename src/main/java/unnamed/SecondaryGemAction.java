package unnamed;

final class SecondaryGemAction implements Action {
    private final ShopMenuAction shop;
    private final Gem item;

    SecondaryGemAction(ShopMenuAction shop, Gem item) {
        this.shop = shop;
        this.item = item;
    }

    /**
     * Uses the chosen gem on the selected plot.
     */
    public final void perform() {
        new ShowDetailAction(this).perform();
    }

    static ShopMenuAction getShop(SecondaryGemAction action) {
        return action.shop;
    }

    static Gem getItem(SecondaryGemAction action) {
        return action.item;
    }
}
