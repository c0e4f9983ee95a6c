/*
 * Eases a sprite toward a target point by halving the remaining gap on each step, and draws it
 * from layered regions of the spark and glow images chosen by frame. Callers set the target and
 * current fields, call step each tick until it returns -1, and call draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MovingSprite {
    public int targetY;
    public int targetX;
    public int currentX;
    public int currentY;
    public int frame;
    private static int[] iconColumns = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 1};

    public MovingSprite(int frame) {
        // The byte cast keeps only the low 8 bits of frame.
        this.frame = (byte) frame;
    }

    public final int step() {
        if (this.currentX == this.targetX && this.currentY == this.targetY) {
            return -1;
        }
        // Snaps to the target when half of each gap is at most 1. A gap of 3 halves to 1, so the
        // sprite snaps and step returns 0; a gap of 4 halves to 2, so the sprite moves 2.
        if (Math.abs((this.targetX - this.currentX) / 2) <= 1 && Math.abs((this.targetY - this.currentY) / 2) <= 1) {
            this.currentX = this.targetX;
            this.currentY = this.targetY;
            return 0;
        }
        if (this.currentX != this.targetX) {
            this.currentX += (this.targetX - this.currentX) / 2;
        }
        if (this.currentY != this.targetY) {
            this.currentY += (this.targetY - this.currentY) / 2;
        }
        return 1;
    }

    public final void draw(Graphics g) {
        // Frame 37 gives kind 9 and subFrame 1. iconColumns has 13 entries, so frames up to 51
        // stay in range.
        int kind = this.frame / 4;
        int subFrame = this.frame % 4;
        g.drawImage(GameImages.getInstance().sparkImage, this.currentX, this.currentY, 20);
        if (subFrame < 2) {
            // The column index shifted by 3 picks 8-pixel-wide cells. SubFrames 0 and 1 use row 0,
            // and subFrames 2 and 3 use row 9.
            g.drawRegion(GameImages.getInstance().glowImage, MovingSprite.iconColumns[kind] << 3, 0, 8, 9, 0, this.currentX + 2, this.currentY + 2, 20);
        } else {
            g.drawRegion(GameImages.getInstance().glowImage, MovingSprite.iconColumns[kind] << 3, 9, 8, 9, 0, this.currentX + 2, this.currentY + 2, 20);
        }
        g.drawRegion(GameImages.getInstance().glowImage, 90, 18 + (subFrame << 3), 7, 8, 0, this.currentX + 2, this.currentY + 14, 20);
        // Kinds 8, 9 and 10 replace subFrame, so the last block draws a 26x31 region instead of an
        // 18x18 one.
        if (kind == 8) {
            subFrame = 6;
        } else if (kind == 9) {
            subFrame = 4;
        } else if (kind == 10) {
            subFrame = 5;
        }
        if (subFrame < 4) {
            g.drawRegion(GameImages.getInstance().glowImage, subFrame * 18, 18, 18, 18, 0, this.currentX + 8, this.currentY + 22, 20);
        } else if (subFrame == 4) {
            g.drawRegion(GameImages.getInstance().glowImage, (subFrame - 4) * 26, 36, 26, 31, 0, this.currentX + 7, this.currentY + 10, 20);
        } else {
            g.drawRegion(GameImages.getInstance().glowImage, (subFrame - 4) * 26, 36, 26, 31, 0, this.currentX + 5, this.currentY + 10, 20);
        }
    }
}
