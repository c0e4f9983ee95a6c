/*
 * Storage menu entry: calls the static FarmScreen.requestStorage without touching the owning menu.
 */
package unnamed;

final class OpenInventoryCommand implements Action {
    private final ShowMainMenuCommand owner;

    OpenInventoryCommand(ShowMainMenuCommand showMainMenuCommand) {
        this.owner = showMainMenuCommand;
    }

    @Override
    public final void perform() {
        FarmScreen.requestStorage();
    }
}
