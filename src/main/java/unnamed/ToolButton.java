package unnamed;

import javax.microedition.lcdui.Graphics;

final class ToolButton extends Button {

    ToolButton(FarmScreen f, String s, Action a) {
        super(s, a);
    }

    //vẽ nút
    public final void draw(Graphics g, int centerX, int centerY) {
        // Draws chip 13, with its top-left corner 10 px up and to the left of the centre point.
        GameImages getDarkColorOffset = GameImages.getInstance();
        int newX = centerX - 10;
        int newY = centerY - 10;
        getDarkColorOffset.drawChipButton(g, 13, newX, newY, 0);
    }
}
