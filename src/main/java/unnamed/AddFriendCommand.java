/*
 * Builds the two choices from the chat panel's item when run; both carry the same item fields and
 * differ only in the last argument, 0 to accept invitations and 1 to refuse them.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Lets the player choose whether friend invitations are taken or refused at once.
 */
final class AddFriendCommand implements Action {
    final ChatPanel panel;

    AddFriendCommand(ChatPanel panel) {
        this.panel = panel;
    }

    public final void perform() {
        // The item is read when the command runs, so the choices follow whatever the panel holds
        // at that moment.
        GameItem p = this.panel.item;
        Vector options = new Vector();
        options.addElement(new Button("Nhận lời mời", new AddFriendStatusAction(this, p.suffix, p.subtitle, p.description, p.tick, 0)));
        options.addElement(new Button("Từ chối lời mời", new AddFriendStatusAction(this, p.suffix, p.subtitle, p.description, p.tick, 1)));
        GameCanvas.popupMenu.show(options, 1);
    }
}
