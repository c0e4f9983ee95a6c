/*
 * A Button drawn as GameImages frame icon 10 at x − 10, y − 10 instead of its label text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton10 extends Button {
    IconButton10(FarmScreen farm, String label, Action action) {
        super(label, action);
    }
    
    public final void draw(Graphics g, int x, int y) {
        GameImages.getInstance().drawFrameIcon(g, 10, x - 10, y - 10, 0);
    }
}
