package unnamed;

/**
 * "Đóng" in the friend list's menu closes the friend list.
 */
final class CloseMenuAction implements Action {
    /**
     * The menu is not kept; closing uses only the shared inventory screen.
     */
    CloseMenuAction(ManageListMenuAction menu) {
    }

    public final void perform() {
        new LogoutCommand(InventoryScreen.getInstance()).perform();
    }
}
