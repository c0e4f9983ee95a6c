package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Lists the other players at the owner's table; choosing one asks the server to remove that seat.
 */
final class AttackSlotMenu implements Action {
    final HostMenuAction hostMenu;

    AttackSlotMenu(HostMenuAction hostMenu) {
        this.hostMenu = hostMenu;
    }

    public final void perform() {
        GameTable table = this.hostMenu.table;
        Vector v = new Vector();
        for (int i = 0; i < table.seats.length; i++) {
            GameItem seat = table.seats[i];
            // Skips empty seats, seats with id -1 and the player's own seat. AttackAction gets the
            // seat index i, not the entry's place in this list.
            if (seat != null && seat.id != -1 && seat.id != MainMidlet.m_myPlayerInfo.id) {
                v.addElement(new Button(seat.label, new AttackAction(this, i)));
            }
        }
        GameCanvas.popupMenu.show(v, 1);
    }
}
