package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A paid option the server offers: the message command, the number it goes to and its texts.
 */
public final class SmsOption extends UiElement {
    /**
     * Starts empty; the other texts stay null until they are set.
     */
    public String name = "";
    public String command;
    public String serviceNumber;
    public String description;
    public String confirmText;

    public final void drawAt(Graphics g, int x, int y) {
    }

    public final void drawIn(Graphics g, int x, int y, int w, int h) {
        // Anchor 6 is LEFT with VCENTER: the text starts 5 in and is centered on the cell's
        // middle.
        TextRenderer.drawText(g, this.name, x + 5, y + h / 2, 0x3a001e, 6);
    }

    public final void drawLabel(Graphics g, int x, int y) {
    }
}
