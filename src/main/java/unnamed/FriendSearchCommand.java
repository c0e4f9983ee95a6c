package unnamed;

/**
 * Opens the friend search form.
 */
final class FriendSearchCommand implements Action {
    /**
     * The menu is not kept; only the shared screens are used.
     */
    FriendSearchCommand(ManageListMenuAction menu) {
    }

    public final void perform() {
        // The list closes first, so the results list opens over the farm and not over itself.
        InventoryScreen.getInstance().reset();
        FriendSearchScreen.getInstance().onShow();
    }
}
