/*
 * Action that exits a screen by calling onExit on the owner held by the owning task.
 */
package unnamed;

final class DismissAction2 implements Action
{

    private final ShowCloseMenuTask owner;

    DismissAction2(ShowCloseMenuTask menuCloseAction)
    {
        owner = menuCloseAction;
    }

    public final void perform()
    {
        owner.owner.onExit();
    }
}
