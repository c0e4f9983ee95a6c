/*
 * A menu button whose draw shows only chip 8 from GameImages, ten pixels up and left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShieldMenuItem extends Button {
    ShieldMenuItem(FarmScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.getInstance().drawChipButton(g, 8, x - 10, y - 10, 0);
    }
}
