/*
 * Fertilizer item that draws its plot icon and builds the text lines of its info box, then sizes
 * the box from the widest line.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PlantItem extends BaseWidget {

    public byte reduceMinutes;

    public PlantItem() {
    }

    public final void drawAt(Graphics g, int x, int y) {
        // A negative key draws nothing; otherwise the icon index is key minus one.
        if (key >= 0) {
            GameImages.getInstance().drawPlotIcon(g, key - 1, x - 10, y - 10, 0);
        }
    }

    public final void buildLines() {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(label);
        String prices = "";
        // Gold and Xu prices appear only when positive; with both zero the price line is added as
        // an empty string.
        if (amounts[0] > 0) {
            prices = (new StringBuffer()).append(prices).append("Gold ").append(amounts[0]).toString();
        }
        if (amounts[1] > 0) {
            prices = (new StringBuffer()).append(prices).append(" Xu ").append(amounts[1]).toString();
        }
        lines.addElement(prices);

        // State 1 gives a minute-based reduction for flowering; any other state gives a percentage
        // for sprouting.
        if (state == 1) {
            lines.addElement((new StringBuffer()).append("Giảm").append(reduceMinutes).append(" phút").toString());
            lines.addElement("Bón 1 lần khi cây ra hoa");
            lines.addElement("Không dùng chung ");
            lines.addElement("với phân bón khác");
        } else {
            lines.addElement((new StringBuffer()).append("Giảm").append(reduceMinutes).append("%").append("Thời gian").toString());
            lines.addElement("Bón 1 lần khi cây nảy mầm");
        }
        lines.addElement((new StringBuffer()).append("Kinh nghiệm").append(anchorX).toString());
        // Width is the widest line plus 20 and height is 15 per line plus 15; e.g. five lines give
        // height 90.
        int maxWidth = -999;
        int listLength = lines.size();
        for (int c = 0; c < listLength; c++) {
            String line = (String) lines.elementAt(c);
            int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth(line)) > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        width = maxWidth + 20;
        height = (lines.size() * 15) + 15;
    }
}
