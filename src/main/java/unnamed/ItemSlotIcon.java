/*
 * Item slot drawn as the avatar icon for key, offset 15 pixels up-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotIcon extends ItemSlot {

    public ItemSlotIcon() {
    }

    public final void drawAt(Graphics g, int x, int y) {
        GameImages.getInstance().drawAvatarIcon(g, key, x - 15, y - 15, 0);
    }

}
