package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The table menu of the table's owner: make friends, remove a player, set a password, leave.
 */
final class HostMenuAction implements Action {
    final GameTable table;

    HostMenuAction(GameTable table) {
        this.table = table;
    }

    public final void perform() {
        Vector v = new Vector();
        // The friend entry is the table's own button, added as is rather than made anew.
        v.addElement(this.table.friendItem);
        v.addElement(new Button("Đuổi", new AttackSlotMenu(this)));
        v.addElement(new Button("Đặt mật khẩu", new HostRoomScreen(this)));
        // Leaving goes through RoomListMenu, given a RoomMenuAction for this table.
        v.addElement(new Button("Rời bàn", new RoomListMenu(new RoomMenuAction(this.table))));
        GameCanvas.popupMenu.show(v, 1);
    }
}
