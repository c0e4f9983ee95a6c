package unnamed;

/**
 * Restores the owner's default soft buttons and list back button without touching the list.
 */
final class ShopRefreshSimpleTask implements Action {
    private final PetManager owner;

    ShopRefreshSimpleTask(PetManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.rightButton = PetManager.getDefaultRightButton(this.owner);
        this.owner.leftButton = this.owner.listView.backButton;
        this.owner.centerButton = PetManager.getDefaultCenterButton(this.owner);
    }
}
