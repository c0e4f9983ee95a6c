package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A card kept in the storage, such as the pot upgrade card; detail is its entry in the table.
 */
public class Coin extends ItemSlot {
    public InventorySlot detail;

    /**
     * Leaves id unset for the caller to fill in.
     */
    public Coin() {
    }

    public Coin(int id) {
        this.id = id;
    }

    public final void drawAt(Graphics g, int x, int y) {
        // A card without its table entry draws nothing.
        if (this.detail != null) {
            this.detail.drawAt(g, x, y);
        }
    }
}
