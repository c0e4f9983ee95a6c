/*
 * Performing it calls onExit on the given message list, with nothing done before or after.
 */
package unnamed;

final class SessionCloseCommand2 implements Action {
    private final MessageList list;

    SessionCloseCommand2(MessageList messageList) {
        this.list = messageList;
    }

    public final void perform() {
        this.list.onExit();
    }
}
