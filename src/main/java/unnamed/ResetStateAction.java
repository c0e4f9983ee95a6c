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
        ExitSpinGameAction.getSpinData(owner).reset();
        ExitSpinGameAction.getSpinData(owner).state = 0;
        ExitSpinGameAction.getSpinData(owner).running = false;
    }
}
