package unnamed;

/**
 * Deletes the current tab of the message list; with its last tab the list stays open, empty.
 */
final class DeleteMessageAction implements Action {
    private final MessageList list;

    DeleteMessageAction(MessageList list) {
        this.list = list;
    }

    public final void perform() {
        // On an empty list nothing is removed, and the list is still shown again.
        if (this.list.messages.size() > 0) {
            this.list.messages.removeElementAt(this.list.selectedTab);
        }
        // Showing over the same parent rebuilds the tabs after the removal.
        this.list.show(this.list.parent);
    }
}
