/*
 * Button drawn as chip image 13, its corner placed 10 pixels up and left of the given center.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ToolButton extends Button {

    ToolButton(FarmScreen f, String s, Action a) {
        super(s, a);
    }

    //vẽ nút
    public final void draw(Graphics g, int centerX, int centerY) {
        GameImages.getInstance().drawChipButton(g, 13, centerX - 10, centerY - 10, 0);
    }
}
