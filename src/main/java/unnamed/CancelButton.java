package unnamed;

import javax.microedition.lcdui.Graphics;

// Lop dung de hien thi nut
final class CancelButton extends Button {

    CancelButton(FarmScreen f, String s, Action a) {
        super(s, a);
    }

    //Vẽ nút
    public final void draw(Graphics g, int centerX, int centerY) {
        GameImages getDarkColorOffset = GameImages.getInstance();
        int newX = centerX - 10;
        int newY = centerY - 10;
        // Draws chip 3, with its top-left corner 10 px up and to the left of the centre point.
        getDarkColorOffset.drawChipButton(g, 3, newX, newY, 0);
    }
}
