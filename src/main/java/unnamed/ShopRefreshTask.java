/*
 * Re-applies the list's current selection and refreshes the list, closes any open canvas menu and
 * dialog, then restores the owner's soft-key commands the same way ShopRefreshSimpleTask does.
 */
package unnamed;

import main.GameCanvas;

final class ShopRefreshTask implements Action {
    private final PetManager owner;

    ShopRefreshTask(PetManager owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.listView.setSelected(this.owner.listView.getSelected());
        this.owner.listView.refresh();
        GameCanvas.closeMenu();
        GameCanvas.closeDialog();
        this.owner.rightCommand = this.owner.defaultRightButton;
        this.owner.leftCommand = this.owner.listView.backButton;
        this.owner.centerCommand = this.owner.defaultCenterButton;
    }
}
