/*
 * A Button drawn as GameImages frame icon 2 at x − 10, y − 10 instead of its label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton2 extends Button {
    IconButton2(FarmScreen farm, String label, Action action) {
        super(label, action);
    }
    
    public final void draw(Graphics g, int x, int y) {
        GameImages.getInstance().drawFrameIcon(g, 2, x - 10, y - 10, 0);
    }
}
