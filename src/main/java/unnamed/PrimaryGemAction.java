package unnamed;

/**
 * A chosen gem entry. UseItemAction2 reads its shop and gem.
 */
final class PrimaryGemAction implements Action {
    final ShopMenuAction shop;
    final Gem item;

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
}
