/*
 * Widget that lists a label with its positive Gold and Xu amounts, sizes itself to fit, and draws
 * through drawAt with an image chosen by key.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends BaseWidget
{
    @Override // unnamed.BaseWidget
    public final void drawIn(Graphics graphics, int x, int y, int w, int h) {
    }

    /**
     * Rebuilds lines from scratch: label first, then Gold and Xu lines only for positive amounts.
     * Width is the widest line plus 20; height is 15 per line plus 15, so a label and one amount
     * give 45.
     */
    public final void buildLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.lines.addElement(this.label);
        if (this.amounts[0] > 0) {
            this.lines.addElement(new StringBuffer().append("Gold ").append(this.amounts[0]).toString());
        }
        if (this.amounts[1] > 0) {
            this.lines.addElement(new StringBuffer().append("Xu ").append(this.amounts[1]).toString());
        }
        int maxLineWidth = -999;
        int size = this.lines.size();
        for (int i = 0; i < size; i++) {
            String line = (String) this.lines.elementAt(i);
            int lineWidth = TextRenderer.font.stringWidth(line);
            if (lineWidth > maxLineWidth) {
                maxLineWidth = lineWidth;
            }
        }
        this.width = maxLineWidth + 20;
        this.height = (this.lines.size() * 15) + 15;
    }

    public final void drawAt(Graphics graphics, int x, int y) {
        GameImages.getInstance().drawSelectButton(graphics, this.key - 1, x - 10, y - 10, 0);
    }
}
