/*
 * Send action for the chat menu: submits the input text to the chat log, clears the input and
 * chatActive, and records the send time.
 */
package unnamed;

final class ThrottledSendAction implements Action
{

    private final ChatMenu owner;

    ThrottledSendAction(ChatMenu chatMenu)
    {
        owner = chatMenu;
    }

    public final void perform()
    {
        long now = System.currentTimeMillis();
        // Presses within 2000 ms of the last send are ignored; a last send at 10000 and a press at
        // 11500 give 1500, so the call returns. The time is updated only on a real send.
        if(now - owner.lastSendTime < 2000L)
        {
            return;
        }
        if(owner.chatLog == null) {
            return;
        }
        owner.chatLog.submit(owner.input.getText());
        owner.input.setText("");
        owner.chatActive = false;
        owner.lastSendTime = now;
    }
}
