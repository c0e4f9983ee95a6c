package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One table of a room in the table list: its number, the seats taken, the bet and whether a
 * password locks it.
 */
public final class BoardListItem extends UiElement {
    public byte itemId;
    public byte playerCount;
    public byte maxPlayers;
    public boolean hasPassword;
    public int betAmount;

    public final void drawAt(Graphics g, int x, int y) {
    }

    public final void drawLabel(Graphics g, int x, int y) {
    }

    public final void drawIn(Graphics g, int x, int y, int w, int h) {
        // A locked table gets a suffix. The second line reads taken/max - bet, for example "3/4 -
        // 1000".
        TextRenderer.drawText(g, this.hasPassword ? this.label + " (có mật khẩu)" : this.label, x + 2, y + 10, 16776960, 0, 6);
        TextRenderer.drawText(g, this.playerCount + "/" + this.maxPlayers + " - " + this.betAmount, x + w - 4, y + 26, 5698816, 0, 8);
    }
}
