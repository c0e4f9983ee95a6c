package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A cloud drifting across the sky of the farm; type 0 to 2 is its size.
 */
public final class Plot {
    private int x;
    private final int y;
    private final int type;

    public Plot(int x, int y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public final void paint(Graphics g) {
        // Types 0 to 2 give widths of 24, 36 and 48.
        int w = 24 + this.type * 12;
        // The cloud moves one pixel right per paint. Once past the right edge, it restarts a full
        // width off the left.
        this.x = this.x > GameCanvas.screenWidth ? -w : this.x + 1;
        g.setColor(16777215);
        g.fillArc(this.x, this.y, w, w / 2, 0, 360);
        g.fillArc(this.x + w / 4, this.y - w / 5, w / 2, w / 2, 0, 360);
    }
}
