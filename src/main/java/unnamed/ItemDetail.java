/*
 * Builds the shop tooltip from the item fields. buildLines gathers the label, the price amounts,
 * the growth time, the level, the harvest value, the anchorX value and the worm name looked up
 * through GameData, then measures every line. drawAt draws the item's icon, and drawIn draws
 * nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Item details for the shop tooltip; buildLines rebuilds the text lines and sizes the box to the
 * widest one.
 */
public final class ItemDetail extends BaseWidget {
    public short grade;
    public int itemId;
    public short owner;
    public int price;
    public short harvestInterval;
    public short wormId;
    public short time;
    public short level;
    public int sellPrice;
    public int stock;
    public short variant;

    public final void drawIn(Graphics g, int x, int y, int width, int height) {
    }

    public final void buildLines() {
        // Starts below any real width so that the first line measured always becomes the widest.
        int w = -999;
        // Each call empties and replaces the old Vector, so rebuilding never piles up lines.
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.lines.addElement(this.label);
        // Stays empty when both amounts are zero, but it is still added as a line, so the line
        // count does not change.
        String goldText = "";
        if (this.amounts[0] > 0) {
            goldText = new StringBuffer().append(goldText).append("Gold ").append(this.amounts[0]).toString();
        }
        if (this.amounts[1] > 0) {
            goldText = new StringBuffer().append(goldText).append(" Xu ").append(this.amounts[1]).toString();
        }
        this.lines.addElement(goldText);
        // Splits time into time/60 and the remainder: 135 gives 2 and 15, printed as 2:15. The
        // remainder is not zero-padded, so 125 prints as 2:5.
        String line = new StringBuffer().append("Phát triển ").append(this.time / 60).append(":").append(this.time - ((this.time / 60) * 60)).append(" ").append("giờ").toString();
        this.lines.addElement(line);
        line = new StringBuffer().append("Cấp độ ").append(this.level).toString();
        this.lines.addElement(line);
        line = new StringBuffer().append("Thu hoạch ").append(this.sellPrice).append("Gold").toString();
        this.lines.addElement(line);
        // This value comes from the inherited anchorX field, not from a field declared in this
        // class.
        line = new StringBuffer().append("Kinh nghiệm ").append(this.anchorX).toString();
        this.lines.addElement(line);
        // A wormId that GameData cannot match falls through to the fixed line in the else branch.
        ItemMenu worm = GameData.getInstance().findWorm(this.wormId);
        if (worm != null) {
            line = new StringBuffer().append("Thu hút ").append(worm.label).toString();
            this.lines.addElement(line);
        } else {
            line = "Không thu hút sâu";
            this.lines.addElement(line);
        }
        if (isVip()) {
            line = "Dành cho Vip";
            this.lines.addElement(line);
        }
        int size = this.lines.size();
        for (int i = 0; i < size; i++) {
            int lw = TextRenderer.font.stringWidth((String) this.lines.elementAt(i));
            if (lw > w) {
                w = lw;
            }
        }
        // Adds 20 pixels of padding to the widest line. Each line gets 15 pixels of height plus 15
        // overall, so 7 lines give 120 and 8 lines with the VIP line give 135.
        this.width = w + 20;
        this.height = (this.lines.size() * 15) + 15;
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Icons are indexed from zero, so typeId 1 draws icon 0, placed 16 pixels left of and 15
        // pixels above the given point.
        GameImages.getInstance().drawItemIcon(g, this.typeId - 1, x - 16, y - 15, 0);
    }
}
