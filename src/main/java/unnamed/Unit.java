package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A kind of decoration in the item table.
 */
public final class Unit extends BaseWidget {
    public short itemId;
    public short extra;
    /** Player the decoration is sold to, -1 for everyone. */
    public short owner;

    /**
     * Rebuilds the text lines; through priceLines this also resizes the box to fit them.
     */
    public final void buildLines() {
        this.lines = priceLines(this);
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Image indexes start at zero while ids start at one, so id 1 draws image 0, shifted 10 up
        // and left of the given point.
        GameImages.getInstance().drawHelpButton(g, this.id - 1, x - 10, y - 10, 0);
    }

    /**
     * The name, then the Gold and Xu prices that are set; the box is sized to fit them.
     */
    static Vector priceLines(BaseWidget item) {
        Vector lines = new Vector();
        lines.addElement(item.label);
        // A zero or negative price adds no line, so an item with no price shows only its name.
        if (item.amounts[0] > 0) {
            lines.addElement("Gold " + item.amounts[0]);
        }
        if (item.amounts[1] > 0) {
            lines.addElement("Xu " + item.amounts[1]);
        }
        int width = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, TextRenderer.font.stringWidth((String) lines.elementAt(i)));
        }
        // Box size, e.g. name plus both prices: widest line plus 20 wide, 3 * 15 + 15 = 60 high.
        item.width = width + 20;
        item.height = lines.size() * 15 + 15;
        return lines;
    }
}
