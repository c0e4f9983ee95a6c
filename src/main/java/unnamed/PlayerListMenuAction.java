/*
 * One class, two roles. Built with only a table, it collects the seated players other than the
 * local one and shows them as buttons in a popup list over the right soft key. Each button carries
 * a new instance bound to its seat. When that instance runs, it sends a friend invitation to the
 * seat's id and confirms with a message.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Lists the other players at the table; choosing one sends that player a friend invitation.
 */
final class PlayerListMenuAction implements Action {
    private final GameTable table;
    private final GameItem player;

    PlayerListMenuAction(GameTable table) {
        this(table, null);
    }

    PlayerListMenuAction(GameTable table, GameItem player) {
        this.table = table;
        this.player = player;
    }

    public final void perform() {
        if (this.player != null) {
            PacketSender.getInstance().sendFriendInvite(this.player.id);
            GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + this.player.label);
            return;
        }
        Vector v = new Vector();
        for (int i = 0; i < this.table.seats.length; i++) {
            GameItem seat = this.table.seats[i];
            // Skips empty seats (null or id -1) and the local player.
            if (seat != null && seat.id != -1 && seat.id != MainMidlet.m_myPlayerInfo.id) {
                v.addElement(new Button(seat.label, new PlayerListMenuAction(this.table, seat)));
            }
        }
        GameCanvas.popupMenu.show(v, 1);
    }
}
