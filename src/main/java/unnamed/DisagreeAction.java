/*
 * Menu action that writes a second fixed text into the fifth row of the owning screen's form, the
 * counterpart of AgreeAction.
 */
package unnamed;

final class DisagreeAction implements Action
{

    private final TermsMenuAction owner;

    DisagreeAction(TermsMenuAction termsMenuAction)
    {
        owner = termsMenuAction;
    }

    public final void perform()
    {
        owner.screen.rows[4].setText("Kh\u00F4ng \u0110\u1ED3ng \u00FD");
    }
}
