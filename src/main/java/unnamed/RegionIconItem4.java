/*
 * A button drawn as the 21-pixel frameBorder cell at y 252, directly below the y 231 cell, placed
 * 10 pixels up and left of the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class RegionIconItem4 extends Button {

    RegionIconItem4(MainMenuScreen mainMenuScreen, String s, Action action) {
        super(s, action);
    }

    @Override
    public final void draw(Graphics graphics, int x, int y) {
        graphics.drawRegion(GameImages.getInstance().frameBorder, 0, 252, 21,
                21, 0, x - 10, y - 10, 20);
    }
}
