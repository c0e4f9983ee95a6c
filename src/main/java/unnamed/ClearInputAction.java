/*
 * Backspace for the chat menu: removes the input's last character, and once the input is empty it
 * clears chatActive.
 */
package unnamed;

final class ClearInputAction implements Action
{

    private final ChatMenu owner;

    ClearInputAction(ChatMenu chatMenu)
    {
        owner = chatMenu;
    }

    public final void perform()
    {
        owner.input.deleteLastChar();
        if(owner.input.getText().equals(""))
        {
            owner.chatActive = false;
        }
    }
}
