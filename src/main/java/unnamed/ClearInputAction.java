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
        owner.list.deleteLastChar();
        if(owner.list.getText().equals(""))
        {
            owner.chatActive = false;
        }
    }
}
