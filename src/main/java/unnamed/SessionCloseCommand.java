/*
 * Closes the message list by calling its onExit; the command holds no other state.
 */
package unnamed;

final class SessionCloseCommand implements Action {
    private final MessageList list;

    SessionCloseCommand(MessageList messageList) {
        this.list = messageList;
    }

    public final void perform() {
        this.list.onExit();
    }
}
