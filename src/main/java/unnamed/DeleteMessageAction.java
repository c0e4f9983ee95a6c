package unnamed;

/**
 * Deletes the current tab of the message list; the list closes with its last tab.
 */
final class DeleteMessageAction implements Action {
    private final MessageList list;

    DeleteMessageAction(MessageList list) {
        this.list = list;
    }

    public final void perform() {
        if (this.list.messages.size() > 0) {
            this.list.messages.removeElementAt(this.list.currentIndex);
        }
        if (this.list.messages.size() == 0) {
            this.list.close();
        } else {
            this.list.show(this.list.parent);
        }
    }
}
