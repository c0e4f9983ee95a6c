package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A pot, kept in the storage or standing on a plot of the farm. On a plot, id is the pot's kind
 * (-1: no pot) and item the flower growing in it.
 */
public final class OwnedItem extends ItemSlot {
    public PlayerTimer item = new PlayerTimer();
    /** One entry per coin the flower has dropped and nobody has picked up yet. */
    public Vector droppedCoins = new Vector();
    public int width = 30;
    public int y;

    public final int height() {
        return 40;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Coins are waiting to be picked up. */
    public final boolean isBusy() {
        return this.droppedCoins.size() > 0;
    }

    /** Sows a seed that grows for the given seconds. */
    public final void setData(ItemDetail seed, int time) {
        this.item.setFromItem(seed, time);
    }

    /** Upgrades the pot to another kind. */
    public final void setId(int id) {
        this.id = id;
    }

    /** The flower is taken out of the pot. */
    public final void clear() {
        this.item.reset();
    }

    /** The coins are picked up. */
    public final void reset() {
        this.item.clearCounters();
        this.droppedCoins.removeAllElements();
    }

    /** The flower is harvested. */
    public final void collect() {
        clear();
        reset();
    }

    /**
     * Runs once a second. The flower's clock counts sixty steps to a second; each coin it drops
     * gets an entry.
     */
    public final void update() {
        PlayerTimer flower = this.item;
        // The layout being replaced leaves the plot without its flower.
        if (flower == null) {
            return;
        }
        for (int i = 0; i < 60; i++) {
            flower.updateTimers();
        }
        // This tops the list up to harvestCount. Entries are removed only by reset, so a lower
        // count leaves the extra entries in place.
        while (this.droppedCoins.size() < flower.harvestCount) {
            this.droppedCoins.addElement("+");
        }
    }

    public final void paintBack(Graphics g, int x, int y) {
        if (this.id != -1) {
            // Pot kinds start at 1, so id - 1 is the icon index. The icon is drawn 15 pixels left
            // of the point and 10 above it.
            GameImages.getInstance().drawPlotIcon(g, this.id - 1, x - 15, y - 10, 0);
            // The flower is ticked on every paint, separately from the once-a-second update.
            this.item.tick();
            this.item.paintBack(g, x, y);
            // At most five coins are drawn, each 6 pixels right of the last, so five coins span 30
            // pixels, the plot's width.
            int coins = Math.min(this.droppedCoins.size(), 5);
            g.setColor(16766720);
            for (int i = 0; i < coins; i++) {
                g.fillArc(x - 15 + i * 6, y + 14, 6, 6, 0, 360);
            }
        }
        if (this.selected) {
            g.setColor(16776960);
            // The box is width by height() (30 by 40), centred on x and raised 10 pixels, matching
            // the icon's offset.
            g.drawRect(x - this.width / 2, y - height() / 2 - 10, this.width, height());
        }
    }

    /** The selected plot shows the flower's badges and clock over the others. */
    public final void drawAnimation(Graphics g, int x, int y) {
        if (this.id != -1 && this.item.id != -1) {
            this.item.drawOverlay(g, x, y);
        }
    }

    /** Icon in the storage grid and menus. */
    public final void drawAt(Graphics g, int x, int y) {
        GameImages.getInstance().drawPlotIcon(g, this.id - 1, x - 15, y - 15, 0);
    }
}
