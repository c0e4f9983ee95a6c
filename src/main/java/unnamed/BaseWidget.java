package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * An entry the game lists and shows: a shop item, a quest, a player. amounts holds its money or
 * prices by currency (gold, Xu, Mcoin); lines and width and height are its tooltip box.
 */
public class BaseWidget extends UiElement {
    public static final byte STATE_VIP = 1;
    public int id;
    public byte itemType;
    public int code;
    public int typeId;
    public byte state;
    /**
     * Index 0 gold, 1 Xu, 2 Mcoin.
     */
    public final int[] amounts = new int[3];
    public Vector lines;
    public int width;
    public int height;
    public int anchorX;
    public int anchorY;
    /** How many the table entry holds or the shop sells at once. */
    public int quantity;

    /** Rebuilds the tooltip lines; entries with a tooltip fill it. */
    public void buildLines() {
    }

    public final boolean isVip() {
        return this.state == STATE_VIP;
    }

    /**
     * These draw hooks do nothing here; entries that are shown override them.
     */
    public void drawAt(Graphics g, int x, int y) {
    }

    public void drawIn(Graphics g, int x, int y, int w, int h) {
    }

    public void drawLabel(Graphics g, int x, int y) {
    }
}
