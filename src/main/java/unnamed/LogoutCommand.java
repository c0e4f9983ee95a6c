/*
 * Sets FarmScreen's rankingBoard to -1, then resets the inventory screen passed in.
 */
package unnamed;

final class LogoutCommand implements Action {
    private final InventoryScreen screen;

    LogoutCommand(final InventoryScreen inventoryScreen) {
        this.screen = inventoryScreen;
    }
    public final void perform() {
        if (FarmScreen.getInstance().rankingBoard != -1) {
            FarmScreen.getInstance().rankingBoard = -1;
        }
        this.screen.reset();
    }
}
