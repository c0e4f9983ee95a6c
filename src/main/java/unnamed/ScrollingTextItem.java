package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One line of a list the player picks from, such as the verses to arrange.
 */
public final class ScrollingTextItem extends UiElement {
    public int id;

    public final void drawHighlight(Graphics g, int x, int y, int w, int h, boolean focused) {
        // Yellow when focused, white otherwise, with a black outline, 4 in and 10 down from the
        // cell.
        TextRenderer.drawText(g, this.label, x + 4, y + 10, focused ? 16776960 : 16777215, 0, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawAt(Graphics g, int x, int y) {
    }

    public final void drawIn(Graphics g, int x, int y, int w, int h) {
        // Drawing in a cell is the highlight draw with focus off.
        drawHighlight(g, x, y, w, h, false);
    }

    public final void drawLabel(Graphics g, int x, int y) {
    }
}
