/*
 * Action that opens the garden's shop, switches the storage screen to page 1, and clears keys so
 * the triggering press is not handled again.
 */
package unnamed;

import main.GameCanvas;

final class SelectFirstAction implements Action
{

    private final UseItemAction owner;

    SelectFirstAction(UseItemAction useItemAction)
    {
        owner = useItemAction;
    }

    public final void perform()
    {
        owner.garden.openShop();
        StorageScreen.getInstance().selectPage(1);
        GameCanvas.clearKeys();
    }
}
