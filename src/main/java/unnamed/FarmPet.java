package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

/**
 * A bird of the farm. A hungry bird walks along a row; a fed one flies about. wormId is the kind
 * of worm it catches and eats.
 */
public final class FarmPet extends ItemSlot {
    /** The rows' lines, shared with the farm. */
    public static int[] platformYs;
    /**
     * One blank sheet of two 24-pixel frames, made with the first bird and shared by all.
     */
    private static AnimatedImage birds;
    public AnimatedImage sprite;
    public boolean hungry;
    public int anchorX;
    public int wormId;
    public int y;
    public int dx = 2;
    public int dy = 1;

    public FarmPet(int id) {
        this.id = id;
        if (birds == null) {
            birds = new AnimatedImage(Image.createImage(48, 24), 24, 24);
        }
        this.sprite = birds;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void update() {
        this.x += this.dx;
        // The turn comes after the step, so x can pass an edge by up to dx before coming back.
        if (this.x < 0 || this.x > GameCanvas.screenWidth - this.sprite.width) {
            this.dx = -this.dx;
        }
        // A hungry bird keeps its row's y and only walks sideways.
        if (!this.hungry) {
            this.y += this.dy;
            // Fed birds fly between y 20 and 60 above the bottom.
            if (this.y < 20 || this.y > GameCanvas.screenHeight - 60) {
                this.dy = -this.dy;
            }
        }
    }

    public final void paint(Graphics g) {
        this.sprite.draw(this.x, this.y, 0, g);
        if (this.hungry) {
            TextRenderer.drawSmallText(g, "Đói", this.x, this.y - 12, 16711680, 0);
        }
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Minus 12 centres the 24-pixel frame on the point.
        this.sprite.drawFrame(0, x - 12, y - 12, 0, g);
    }
}
