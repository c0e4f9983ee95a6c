/*
 * Restores the owner's three soft-key commands to their defaults, taking the left one from the
 * list view's back button.
 */
package unnamed;

final class ShopRefreshSimpleTask implements Action {
    private final PetManager owner;

    ShopRefreshSimpleTask(PetManager owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.rightCommand = this.owner.defaultRightButton;
        this.owner.leftCommand = this.owner.listView.backButton;
        this.owner.centerCommand = this.owner.defaultCenterButton;
    }
}
