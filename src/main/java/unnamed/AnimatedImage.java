package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into equal frames, left to right and then down.
 */
public final class AnimatedImage {
    public final Image image;
    public final int width;
    public final int height;
    private final int columns;
    private final int frameCount;
    private int tick;

    public AnimatedImage(Image image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
        // At least one column and row, so an image smaller than a frame still has one frame and
        // the % below never divides by zero. Example: a 96x32 image in 32x32 frames has 3 frames,
        // and frame 4 draws frame 1 at (32, 0).
        this.columns = Math.max(1, image.getWidth() / width);
        this.frameCount = this.columns * Math.max(1, image.getHeight() / height);
    }

    /** Draws one frame with its corner at (x, y), or at the given anchor when not 0. */
    public final void drawFrame(int frame, int x, int y, int anchor, Graphics g) {
        // A negative frame draws frame 0.
        if (frame < 0) {
            frame = 0;
        }
        frame %= this.frameCount;
        g.drawRegion(this.image, frame % this.columns * this.width, frame / this.columns * this.height, this.width, this.height,
                0, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    /** Draws the next frame of the animation each call. */
    public final void draw(int x, int y, int anchor, Graphics g) {
        // Each call advances one frame, so drawing the same instance twice in a paint moves it two
        // frames.
        this.tick = (this.tick + 1) % this.frameCount;
        drawFrame(this.tick, x, y, anchor, g);
    }
}
