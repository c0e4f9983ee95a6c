package unnamed;

import main.GameCanvas;

/**
 * Takes the friend invitation of the current tab.
 */
final class AcceptFriendAction implements Action {
    private final MessageList list;

    AcceptFriendAction(MessageList list) {
        this.list = list;
    }

    public final void perform() {
        ScrollingTextItem2 entry = this.list.getItem(this.list.currentIndex);
        PacketSender.getInstance().sendIntBool(entry.key, true);
        entry.isFriend = true;
        // the friend list is asked for again when next opened
        GameData.getInstance().pendingTrades = null;
        GameCanvas.showMessage(new StringBuffer("Bạn và ").append(entry.label).append(" đã là bạn bè").toString());
    }
}
