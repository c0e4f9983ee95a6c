/*
 * Reaches the shop's owner through the ShopMenuAction to open its shop, selects storage page 4,
 * then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class ShopNoticeAction implements Action {
    private final ShopMenuAction owner;

    ShopNoticeAction(ShopMenuAction owner) {
        this.owner = owner;
    }

    /**
     * Opens the shop on the fertilizer page.
     */
    public final void perform() {
        this.owner.owner.openShop();
        StorageScreen.getInstance().selectPage(4);
        GameCanvas.closeDialog();
    }
}
