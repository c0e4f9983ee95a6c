package unnamed;

import main.GameCanvas;

final class CloseNoticeAction implements Action {
    private final InventoryMenuAction owner;

    CloseNoticeAction(InventoryMenuAction owner) {
        this.owner = owner;
    }

    /**
     * Opens the shop on the page that sells these items.
     */
    public final void perform() {
        this.owner.owner.openShop();
        // The page is chosen after the shop opens; page 1 is the one selling these items.
        StorageScreen.getInstance().selectPage(1);
        GameCanvas.closeDialog();
    }
}
