/*
 * Shows a short burst of drops: start scatters dropCount drops around a point, update moves each
 * one down per frame and ends the effect after lifetime frames, and paint draws them in the colour
 * for the kind.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Drops that fall from a point for lifetime frames: 0 fertilizer, 1 water, 2 coins.
 */
public final class FloatingDrops extends AnimatedItem {
    /**
     * Indexed by kind modulo 3, so a kind of 4 gets the colour at index 1.
     */
    private static final int[] COLORS = {3329330, 4620980, 16766720};
    public int dropCount = 6;
    public int lifetime = 30;
    private int kind = 1;
    private int speed = 2;

    public final void start(int x, int y, int kind, int speed) {
        this.kind = kind;
        this.speed = speed;
        start(x, y);
    }

    public final void start(int x, int y) {
        this.items.removeAllElements();
        for (int i = 0; i < this.dropCount; i++) {
            // Each drop gets an x offset from range(-12, 12) and starts up to 20 pixels above the
            // point, so the drops appear one after another rather than all at once.
            this.items.addElement(new int[] {RandomUtil.range(-12, 12), -RandomUtil.range(0, 20)});
        }
        super.start(x, y);
    }

    public final void update() {
        for (int i = 0; i < this.items.size(); i++) {
            int[] p = (int[]) this.items.elementAt(i);
            // A drop that reaches the ground starts again from the top.
            p[1] = p[1] > 40 ? 0 : p[1] + this.speed;
        }
        // elapsed counts updates; once it goes past lifetime, the effect is marked inactive.
        if (++this.elapsed > this.lifetime) {
            this.active = false;
        }
    }

    public final void paint(Graphics g) {
        g.setColor(COLORS[this.kind % 3]);
        for (int i = 0; i < this.items.size(); i++) {
            int[] p = (int[]) this.items.elementAt(i);
            // Drops still above the start point have a negative offset and are not drawn yet.
            if (p[1] >= 0) {
                g.fillArc(this.position.x + p[0], this.position.y + p[1], 3, 4, 0, 360);
            }
        }
    }
}
