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
        FertilizerMenu.getFarm(BulkFertilizeAction.getMenu(this.owner)).openShop();
        StorageScreen.getInstance().selectPage(4);
        GameCanvas.clearKeys();
    }
}
