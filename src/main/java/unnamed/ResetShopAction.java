package unnamed;

/**
 * Refreshes the farm screen; getInstance is called first.
 */
final class ResetShopAction implements Action {
    ResetShopAction(ServerMessageHandler context) {
    }

    public final void perform() {
        FarmScreen.getInstance();
        FarmScreen.requestStorage();
    }
}
