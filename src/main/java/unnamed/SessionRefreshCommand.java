/*
 * Reopens the message list at its selected tab by passing that tab's item to open.
 */
package unnamed;

final class SessionRefreshCommand implements Action {
    private final MessageList list;

    SessionRefreshCommand(MessageList messageList) {
        this.list = messageList;
    }

    public final void perform() {
        this.list.open(this.list.getItem(this.list.selectedTab));
    }
}
