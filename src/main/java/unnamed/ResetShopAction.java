package unnamed;

/**
 * Refreshes the farm panel; getInstance is called first.
 */
final class ResetShopAction implements Action {
    ResetShopAction(ServerMessageHandler context) {
    }

    public final void perform() {
        FarmScreen.getInstance();
        FarmScreen.refreshScreen();
    }
}
