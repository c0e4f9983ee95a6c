/*
 * Action that closes the spin-game screen held by its owner, then zeroes its tick counter and
 * clears its spinning flag.
 */
package unnamed;

final class ResetStateAction implements Action
{

    private final ExitSpinGameAction owner;

    ResetStateAction(ExitSpinGameAction exitSpinGameAction)
    {
        owner = exitSpinGameAction;
    }

    public final void perform()
    {
        owner.screen.close();
        owner.screen.tickCounter = 0;
        owner.screen.spinning = false;
    }
}
