/*
 * Throws eight small squares up from a point and lets them fall back. start clears and reseeds
 * them, and update moves them each frame, ending the effect once its frame count passes 15. paint
 * draws them relative to the effect's position in the colour for its type.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Particles thrown up from a point that fall back: 0 soil, 1 water, 2 fertilizer.
 */
public final class ParticleEffect extends AnimatedItem {
    private static final int[] COLORS = {9127187, 4620980, 3329330};
    private int type;

    public final void start(int type, int x, int y) {
        this.type = type;
        this.items.removeAllElements();
        for (int i = 0; i < 8; i++) {
            // Each particle is {dx, dy, vx, vy}. The offset starts at 0, vx is in -4..4 and vy is
            // in -6..-2, so every particle rises first.
            this.items.addElement(new int[] {0, 0, RandomUtil.range(-4, 4), RandomUtil.range(-6, -2)});
        }
        start(x, y);
    }

    public final void update() {
        for (int i = 0; i < this.items.size(); i++) {
            int[] p = (int[]) this.items.elementAt(i);
            p[0] += p[2];
            // The post-increment moves by vy and then adds 1 to it, which acts as gravity. For
            // example, vy -4 moves -4, then -3, then -2, and so on.
            p[1] += p[3]++;
        }
        if (++this.elapsed > 15) {
            this.active = false;
        }
    }

    public final void paint(Graphics g) {
        // Any non-negative type picks one of the three colours; types past 2 wrap around.
        g.setColor(COLORS[this.type % 3]);
        for (int i = 0; i < this.items.size(); i++) {
            int[] p = (int[]) this.items.elementAt(i);
            g.fillRect(this.position.x + p[0], this.position.y + p[1], 3, 3);
        }
    }
}
