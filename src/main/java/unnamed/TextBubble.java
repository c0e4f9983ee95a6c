/*
 * A floating label that keeps its own text, fill colour and outline colour. It moves up one pixel
 * each update and paints centred on its position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A short text that rises from a point and goes after twenty frames.
 */
public class TextBubble extends AnimatedItem {
    private String text;
    private int color;
    private int outline;

    public final void start(String text, int x, int y, int color, int outline) {
        this.text = text;
        this.color = color;
        this.outline = outline;
        start(x, y);
    }

    public final void update() {
        this.position.y--;
        // The counter goes up before the test, so from an elapsed of 0 the bubble stops on the
        // 21st update.
        if (++this.elapsed > 20) {
            this.active = false;
        }
    }

    public final void paint(Graphics g) {
        TextRenderer.drawText(g, this.text, this.position.x, this.position.y, this.color, this.outline, Graphics.TOP | Graphics.HCENTER);
    }
}
