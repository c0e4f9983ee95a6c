/*
 * Reads the search form's name, level, gold and gender rows. It sends a search with the form's
 * selected index unless the name matches the player's own, ignoring case, in which case it shows a
 * message.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class SearchAction implements Action {
    private final FriendSearchScreen owner;

    SearchAction(FriendSearchScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        String text = this.owner.rows[1].getText().trim();
        int level = 0;
        if (text.compareTo("") != 0) {
            // Blank fields count as 0; non-numeric text makes parseInt throw
            // NumberFormatException.
            level = Integer.parseInt(text);
        }

        text = this.owner.rows[2].getText().trim();
        int gold = 0;
        if (text.compareTo("") != 0) {
            gold = Integer.parseInt(text);
        }

        // 1 for male, 0 otherwise
        int gender = this.owner.rows[3].getText().compareTo("Nam") == 0 ? 1 : 0;

        // The name is compared untrimmed but lower-cased on both sides, so a different
        // capitalisation of the player's own name is still refused.
        if (this.owner.rows[0].getText().toLowerCase().compareTo(MainMidlet.m_myPlayerInfo.label.toLowerCase()) == 0) {
            GameCanvas.showMessage("T\u00ean t\u00ecm ki\u1ebfm kh\u00f4ng h\u1ee3p l\u1ec7");
        } else {
            PacketSender.getInstance().sendSearch(this.owner.selectedIndex, this.owner.rows[0].getText(), level, gold, gender);
            this.owner.onExit();
        }

    }
}
