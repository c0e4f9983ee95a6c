package unnamed;

final class AgreeAction implements Action
{

    private final TermsMenuAction owner;

    AgreeAction(TermsMenuAction termsMenuAction)
    {
        owner = termsMenuAction;
    }

    public final void perform()
    {
        RegisterScreen.getRows(TermsMenuAction.getScreen(owner))[4].setText("\u0110\u1ED3ng \u00FD");
    }
}
