/*
 * Button drawn as chip image 12, its corner placed 10 pixels up and left of the given center.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class HelpButton extends Button {

    HelpButton(FarmScreen f, String s, Action a) {
        super(s, a);
    }

    //Vẽ nút
    public final void draw(Graphics g, int centerX, int centerY) {
        GameImages.getInstance().drawChipButton(g, 12, centerX - 10, centerY - 10, 0);
    }
}
