/*
 * Menu action that writes a fixed text into the fifth row of the owning screen's form.
 */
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
        owner.screen.rows[4].setText("\u0110\u1ED3ng \u00FD");
    }
}
