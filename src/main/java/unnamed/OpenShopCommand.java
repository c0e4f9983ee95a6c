/*
 * Shop menu entry: reaches through the main-menu command to its farm screen and calls openShop.
 */
package unnamed;

final class OpenShopCommand
implements Action {
    private final ShowMainMenuCommand owner;

    OpenShopCommand(ShowMainMenuCommand showMainMenuCommand) {
        this.owner = showMainMenuCommand;
    }

    @Override
    public final void perform() {
        this.owner.owner.openShop();
    }
}
