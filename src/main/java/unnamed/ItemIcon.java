/*
 * Draws select-button image key-1, placed 10 pixels up and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemIcon extends ItemSlot {
    public final void drawAt(Graphics g, int x, int y) {
        GameImages.getInstance().drawSelectButton(g, this.key - 1, x - 10, y - 10, 0);
    }
}
