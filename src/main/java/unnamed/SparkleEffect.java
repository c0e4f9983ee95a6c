package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A decoration, kept in the storage or placed between the rows of the farm (id -1: none there).
 */
public final class SparkleEffect extends ItemSlot {
    public int width = 30;
    public int height = 30;
    private int tick;

    /** Runs once a frame: the placed decoration twinkles. */
    public final void update() {
        // Counts 0 to 19 and wraps; in the upper half the picture rises one pixel.
        this.tick = (this.tick + 1) % 20;
    }

    public final void paintBack(Graphics g, int x, int y) {
        if (this.id != -1) {
            // Ids start at 1 and image indexes at 0; id -1 draws only the selection box.
            GameImages.getInstance().drawHelpButton(g, this.id - 1, x - 10, y - 20 - (this.tick < 10 ? 0 : 1), 0);
        }
        if (this.selected) {
            g.setColor(16776960);
            // The box is centered on x and ends 5 below y.
            g.drawRect(x - this.width / 2, y - this.height + 5, this.width, this.height);
        }
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Unlike paintBack, this draws without checking for id -1.
        GameImages.getInstance().drawHelpButton(g, this.id - 1, x - 10, y - 10, 0);
    }
}
