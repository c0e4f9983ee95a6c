package unnamed;

import main.GameCanvas;

/**
 * Opens the farm for the menu's plot and switches storage to page 4.
 */
final class ShowInfoAction implements Action
{
    private final BulkFertilizeAction menu;

    ShowInfoAction(BulkFertilizeAction menu) {
        this.menu = menu;
    }

    @Override // unnamed.Action
    public final void perform() {
        FertilizerMenu.getFarm(BulkFertilizeAction.getPlot(this.menu)).openPlantMenu();
        StorageScreen.getInstance().selectPage(4);
        GameCanvas.clearKeys();
    }
}
