/*
 * Action that closes the owning trade screen through onExit and then asks for garbage collection.
 */
package unnamed;

final class CleanupAction implements Action {
    private final TradeScreen owner;

    CleanupAction(TradeScreen tradeScreen) {
        this.owner = tradeScreen;
    }

    public final void perform() {
        this.owner.onExit();
        System.gc();
    }
}
