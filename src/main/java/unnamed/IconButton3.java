/*
 * Button drawn as the first frame of the chip image, offset 15 px up and left of the given point;
 * its text is not drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton3 extends Button {
	IconButton3(ShowPickCountAction screen, String text, Action action) {
		super(text, action);
	}

	public final void draw(Graphics graphics, int x, int y) {
		GameImages.getInstance().chipButton.drawFrame(0, x - 15, y - 15, 0, graphics);
	}
}
