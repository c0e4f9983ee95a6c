/*
 * Base slot for an item: paintBack and drawAt draw nothing here, drawIn wraps the label inside a
 * cell, and drawLabel shows a 120x50 box with label and quantity, moved to stay on screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class ItemSlot extends UiElement {

    public boolean visible;
    public int id;
    public int count;
    public int x;
    public int quantity;
    public byte kind;
    protected int index;
    protected boolean selected;

    public ItemSlot() {
        index = 0;
        selected = false;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Vẽ nền
    public void paintBack(Graphics g, int startX, int startY) {
    }

    public void drawAt(Graphics g, int startX, int startY) {
    }

    // Vẽ tên item, tự xuống dòng khi quá rộng
    public void drawIn(Graphics g, int x, int y, int w, int h) {
        // Wraps to 4 pixels less than the cell width, matching the 2-pixel inset used when
        // drawing.
        String[] lines = TextRenderer.smallFont.wrap(label, w - 4);
        y += 18;
        // Two or more lines start 7 pixels higher, then each moves down 15; e.g. y=0 puts lines at
        // 11 and 26.
        if (lines.length >= 2) {
            y -= 7;

            for (int i = 0; i < lines.length; i++) {
                TextRenderer.drawText(g, lines[i], x + 2, y, 0x3a001e, 6);
                y += 15;
            }

        } else {
            TextRenderer.drawText(g, label, x + 2, y, 0x3a001e, 6);
        }

    }

    // Vẽ khung thông tin gồm tên và số lượng item
    public void drawLabel(Graphics g, int x, int y) {
        boolean shifted = false;

        // Keeps the 50-pixel box above a 20-pixel bottom margin; e.g. height 320 and y 280 give y
        // 250, and x moves right 32.
        if (y + 50 > GameCanvas.screenHeight - 20) {
            y -= y + 50 - (GameCanvas.screenHeight - 20);
            x += 32;
            shifted = true;
        }

        if (x + 120 > GameCanvas.screenWidth) {
            x -= x + 120 - GameCanvas.screenWidth;

            if (shifted) {
                x -= 32;
            }
        }

        TextBox2.drawCornerFrame(g, x, y, 120, 50, TextBox2.palette[2], TextBox2.accentColors[1], 1);
        y += 5;

        TextRenderer.drawText(g, label, x + 60 - TextRenderer.font.stringWidth(label) / 2, y, 0xeffcfd, 0, 4);

        y += 15;

        StorageScreen.getInstance();
        TextRenderer.drawText(g, (new StringBuffer()).append("Số lượng ").append(quantity).toString(), x + 5, y, 0xffff00, 0, 4);
    }
}
