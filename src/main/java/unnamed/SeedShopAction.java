/*
 * When performed, opens the farm's shop through the plant-seed menu, selects page 2 of the storage
 * screen and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class SeedShopAction implements Action {
    private final PlantSeedMenu owner;

    SeedShopAction(PlantSeedMenu owner) {
        this.owner = owner;
    }

    /**
     * Opens the shop on the seed page.
     */
    public final void perform() {
        this.owner.farm.openShop();
        StorageScreen.getInstance().selectPage(2);
        GameCanvas.closeDialog();
    }
}
