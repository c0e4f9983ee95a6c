package unnamed;

final class PrimaryGemAction implements Action {
    private final ShopMenuAction shop;
    private final Gem item;

    PrimaryGemAction(ShopMenuAction shop, Gem item) {
        this.shop = shop;
        this.item = item;
    }

    /**
     * Uses the chosen gem on the selected plot.
     */
    public final void perform() {
        new UseItemAction2(this).perform();
    }

    static ShopMenuAction getShop(PrimaryGemAction action) {
        return action.shop;
    }

    static Gem getItem(PrimaryGemAction action) {
        return action.item;
    }
}
