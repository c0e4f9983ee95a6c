package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The table menu of a player who does not own the table: make friends, leave.
 */
final class RoomMenuAction implements Action {
    final GameTable table;

    RoomMenuAction(GameTable table) {
        this.table = table;
    }

    public final void perform() {
        // Built anew on each open, so the menu holds the table's friend item as it is now.
        Vector v = new Vector();
        v.addElement(this.table.friendItem);
        v.addElement(new Button("Rời bàn", new RoomListMenu(this)));
        GameCanvas.popupMenu.show(v, 1);
    }
}
