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
        ExitSpinGameAction.getScreen(owner).close();
        ExitSpinGameAction.getScreen(owner).tickCounter = 0;
        ExitSpinGameAction.getScreen(owner).spinning = false;
    }
}
