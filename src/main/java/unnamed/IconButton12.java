/*
 * A Button drawn as GameImages frame icon 12 at x − 10, y − 10 instead of its label text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton12 extends Button {
    IconButton12(FarmScreen farm, String label, Action action) {
        super(label, action);
    }
    
    public final void draw(Graphics g, int x, int y) {
        GameImages.getInstance().drawFrameIcon(g, 12, x - 10, y - 10, 0);
    }
}
