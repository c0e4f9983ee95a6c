package unnamed;

/**
 * "Đóng" in the ranking's menu closes the ranking list.
 */
final class ClearSelectionAction2 implements Action {
    /**
     * The menu is not kept; closing uses only the shared inventory screen.
     */
    ClearSelectionAction2(ProfileMenuAction menu) {
    }

    public final void perform() {
        new LogoutCommand(InventoryScreen.getInstance()).perform();
    }
}
