/*
 * drawIn paints one row from the public fields: avatarFrame picks the icon, status and kind choose
 * a 13-pixel cell of emptyImage, and subtitle sits at the right edge.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One room in the room list: an icon, its name, a status icon and the bet as subtitle.
 */
public final class BoardPlayerItem extends BaseWidget {
    public byte kind;
    public byte status;
    public int levelValue;
    public int avatarFrame;
    public String subtitle;
    public int betAmount;

    @Override
    public final void drawIn(Graphics graphics, int x, int y, int right, int height) {
        // avatarFrame counts from 1, so frame 1 draws icon index 0.
        GameImages.getInstance().drawItemIcon(graphics, this.avatarFrame - 1, x + 2, y, 0);
        // Row 2 is chosen when status equals kind, but any positive status then overrides it with
        // row 1. So kind 0 with status 0 gives row 2, and kind 3 with status 3 gives row 1.
        int iconRow = 0;
        if (this.status == this.kind) {
            iconRow = 2;
        }
        if (this.status > 0) {
            iconRow = 1;
        }
        TextRenderer.drawText(graphics, this.label, x + 2 + 35, y + 18,
                16776960, 0, 6);
        // The cell is cut at y = iconRow * 13, e.g. row 2 starts at pixel 26.
        graphics.drawRegion(GameImages.getInstance().emptyImage, 0,
                iconRow * 13, 13, 13, 0, right - 10, y + 2, 20);
        TextRenderer.drawText(graphics, this.subtitle, right, y + 20, 5698816,
                0, 8);
    }
}
