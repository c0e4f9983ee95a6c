/*
 * Each update adds one to elapsed and clears active once elapsed passes 8. paint draws a circle
 * crossed by two lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A burst of light that grows and fades in eight frames.
 */
public final class HitEffect extends AnimatedItem {
    public final void update() {
        if (++this.elapsed > 8) {
            this.active = false;
        }
    }

    public final void paint(Graphics g) {
        // The radius grows by 3 per frame: elapsed 0 gives 4, and elapsed 8 gives 28.
        int r = 4 + this.elapsed * 3;
        g.setColor(16777130);
        g.drawArc(this.position.x - r, this.position.y - r, r * 2, r * 2, 0, 360);
        g.drawLine(this.position.x - r, this.position.y, this.position.x + r, this.position.y);
        g.drawLine(this.position.x, this.position.y - r, this.position.x, this.position.y + r);
    }
}
