package unnamed;

/**
 * Refreshes the farm panel; getInstance is called first.
 */
final class ResetShopAction implements Action {
    ResetShopAction(ActionContext context) {
    }

    public final void perform() {
        FarmScreen.getInstance();
        FarmScreen.refreshPanel();
    }
}
