package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A kind of bird in the item table; anchorY is the kind of worm it catches and eats.
 */
public final class Buff extends BaseWidget {
    public short duration;
    public byte frames;
    public byte group;

    public final void buildLines() {
        this.lines = Unit.priceLines(this);
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Icons count from 0 and ids from 1, so id 1 draws icon 0, set 10 up and left of (x, y).
        GameImages.getInstance().drawStatusIcon(g, this.id - 1, x - 10, y - 10, 0);
    }
}
