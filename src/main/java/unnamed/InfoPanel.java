/*
 * A widget that lists its label and any positive gold and Xu amounts, sizes itself to them, and
 * draws only the icon chosen by its key. width and height are set only by buildLines.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InfoPanel extends BaseWidget {
    public final void drawIn(Graphics g, int x, int y, int width, int height) {
    }

    public final void buildLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }

        this.lines = new Vector();
        this.lines.addElement(this.label);
        // Zero or negative amounts are left out, so a panel with nothing but a label has one line.
        if (this.amounts[0] > 0) {
            this.lines.addElement("Gold " + this.amounts[0]);
        }

        if (this.amounts[1] > 0) {
            this.lines.addElement("Xu " + this.amounts[1]);
        }

        // Starting at -999 lets the first line always win. Three lines give a height of 3*15+15 =
        // 60.
        int maxWidth = -999;
        int count = this.lines.size();

        for (int i = 0; i < count; ++i) {
            String line = (String) this.lines.elementAt(i);
            int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth(line)) > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        this.width = maxWidth + 20;
        this.height = this.lines.size() * 15 + 15;
    }

    public final void drawAt(Graphics g, int x, int y) {
        GameImages.getInstance().drawAvatarIcon(g, this.key, x - 15, y - 15, 0);
    }
}
