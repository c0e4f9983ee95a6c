package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The icon of a decoration won at harvest, rising from the plot.
 */
public final class ValuePopup extends AnimatedItem {
    private final int itemId;

    public ValuePopup(int itemId) {
        this.itemId = itemId;
    }

    /**
     * If elapsed starts at 0, the popup goes inactive on the 21st update, about 42 pixels above
     * where it began.
     */
    public final void update() {
        this.position.y -= 2;
        if (++this.elapsed > 20) {
            this.active = false;
        }
    }

    public final void paint(Graphics g) {
        // Same indexing as Unit: the image at id minus one.
        GameImages.getInstance().drawHelpButton(g, this.itemId - 1, this.position.x - 10, this.position.y - 10, 0);
    }
}
