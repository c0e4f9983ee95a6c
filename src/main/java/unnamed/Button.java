/*
 * Pairs a label with the Action it runs; draw renders the label at the point with a fixed colour
 * and mode 2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Button {
    public String text;
    public Action action;

    public Button(String label, Action action) {
        this.text = label;
        this.action = action;
    }

    public void draw(Graphics g, int x, int y) {
        TextRenderer.drawText(g, this.text, x, y, 3801118, 2);
    }
}
