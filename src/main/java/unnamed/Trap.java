package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A kind of pot in the item table.
 */
public final class Trap extends BaseWidget {
    public short itemId;
    public byte tier;
    public short minLevel;
    public short maxLevel;
    public int itemId3;
    public short durability;
    public short range;
    public short reducePercent;
    public short expPercent;
    public short goldPercent;
    /** Player the pot is sold to, -1 for everyone. */
    public short owner;

    public final void buildLines() {
        // The lines come from the shared price layout in Unit.
        this.lines = Unit.priceLines(this);
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Ids start at 1 and plot icons at 0; the icon's corner sits 15 up and left of x, y.
        GameImages.getInstance().drawPlotIcon(g, this.id - 1, x - 15, y - 15, 0);
    }
}
