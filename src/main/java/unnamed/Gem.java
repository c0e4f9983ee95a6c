package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A fertilizer kept in the storage.
 */
public final class Gem extends ItemSlot {
    public final void drawAt(Graphics g, int x, int y) {
        // Ids count from 1, so id 1 uses frame 0; the frame's corner sits 10 pixels up and left of
        // the point.
        GameImages.getInstance().drawPlotIcon(g, this.id - 1, x - 10, y - 10, 0);
    }
}
