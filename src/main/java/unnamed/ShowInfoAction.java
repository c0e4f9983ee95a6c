/*
 * Reaches the farm through the owner's menu to open the shop, switches StorageScreen to page 4,
 * then clears pending key presses.
 */
package unnamed;

import main.GameCanvas;

/**
 * Opens the shop on the fertilizer page.
 */
final class ShowInfoAction implements Action
{
    private final BulkFertilizeAction owner;

    ShowInfoAction(BulkFertilizeAction owner) {
        this.owner = owner;
    }

    @Override // unnamed.Action
    public final void perform() {
        this.owner.menu.farm.openShop();
        StorageScreen.getInstance().selectPage(4);
        GameCanvas.clearKeys();
    }
}
