/*
 * Action that opens the garden's shop, switches the storage screen to page 3, and clears keys so
 * the triggering press is not handled again.
 */
package unnamed;

import main.GameCanvas;

final class SelectThirdAction implements Action
{

    private final UseToolAction owner;

    SelectThirdAction(UseToolAction useToolAction)
    {
        owner = useToolAction;
    }

    public final void perform()
    {
        owner.garden.openShop();
        StorageScreen.getInstance().selectPage(3);
        GameCanvas.clearKeys();
    }
}
