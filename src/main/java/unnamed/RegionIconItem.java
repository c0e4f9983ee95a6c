/*
 * A button drawn as a fixed 23-pixel square cut from starImage at (65, 0), with its top-left
 * corner placed 10 pixels up and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class RegionIconItem extends Button {
    RegionIconItem(MainMenuScreen mainMenuScreen, String s, Action action) {
        super(s, action);
    }

    @Override
    public final void draw(Graphics graphics, int x, int y) {
        graphics.drawRegion(GameImages.getInstance().starImage, 65, 0, 23, 23,
                0, x - 10, y - 10, 20);
    }
}
