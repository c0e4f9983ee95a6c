package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotIcon extends ItemSlot {

    public ItemSlotIcon() {
    }

    public final void drawAt(Graphics g, int x, int y) {
        GameImages getDarkColorOffset = GameImages.getInstance();
        int newX = x - 15;
        int newY = y - 15;
        // Draws the image at index key, with its top-left corner 15 px up and to the left of the
        // centre point.
        getDarkColorOffset.drawAvatarIcon(g, key, newX, newY, 0);
    }

}
