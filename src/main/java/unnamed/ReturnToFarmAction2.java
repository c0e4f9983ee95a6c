/*
 * Opens the farm's shop through the owning pest-control action, switches the shared storage screen
 * to page 3, then closes the open dialog.
 */
package unnamed;

import main.GameCanvas;

final class ReturnToFarmAction2 implements Action {
    private final PestControlAction owner;

    ReturnToFarmAction2(PestControlAction owner) {
        this.owner = owner;
    }

    /**
     * Opens the shop on the bird page.
     */
    public final void perform() {
        this.owner.farm.openShop();
        StorageScreen.getInstance().selectPage(3);
        GameCanvas.closeDialog();
    }
}
