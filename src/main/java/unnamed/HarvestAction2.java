/*
 * Works through the fertilizer menu's farm: the shop is opened and turned to page 4 before the
 * dialog closes.
 */
package unnamed;

import main.GameCanvas;

final class HarvestAction2 implements Action {
    private final FertilizerMenu owner;

    HarvestAction2(FertilizerMenu owner) {
        this.owner = owner;
    }

    /**
     * Opens the shop on the fertilizer page.
     */
    public final void perform() {
        this.owner.farm.openShop();
        StorageScreen.getInstance().selectPage(4);
        GameCanvas.closeDialog();
    }
}
