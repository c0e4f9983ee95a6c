/*
 * Holds a garden expansion id and its Xu, Gold and Mcoin prices until the action runs, then passes
 * them on to the farm screen.
 */
package unnamed;

final class ConfirmPurchaseAction implements Action {
    private final int expandId;
    private final int xuPrice;
    private final int goldPrice;
    private final int mcoinPrice;

    /**
     * The handler argument is not kept; only the id and the three prices are stored.
     */
    ConfirmPurchaseAction(ServerMessageHandler handler, int expandId, int xuPrice, int goldPrice, int mcoinPrice) {
        this.expandId = expandId;
        this.xuPrice = xuPrice;
        this.goldPrice = goldPrice;
        this.mcoinPrice = mcoinPrice;
    }

    /**
     * Offers the three currencies the new garden can be paid with.
     */
    public final void perform() {
        FarmScreen.getInstance().showExpandOptions(this.expandId, this.xuPrice, this.goldPrice, this.mcoinPrice);
    }
}
