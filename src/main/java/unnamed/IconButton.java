/*
 * Button drawn as chip-button image 3 at the given point, shifted 10 pixels left and up.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton extends Button {
    IconButton(FarmScreen farmScreen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        GameImages.getInstance().drawChipButton(g, 3, x - 10, y - 10, 0);
    }
}
