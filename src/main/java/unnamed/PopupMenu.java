/*
 * Callers fill the menu through either show overload; both reset the selection and make it visible
 * only when there are entries. paint lays out the soft-key list or the icon row using the same
 * geometry helpers that handleInput uses for hit-testing, so drawing and tapping stay aligned.
 * Choosing an entry hides the menu before its action runs, so an action can open another menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The popup menu of Buttons: a list over the left or right soft key, or a row of icon buttons
 * around a point. Choosing an entry closes the menu and runs its action.
 */
public final class PopupMenu {
    public boolean visible;
    /**
     * The caller's Vector is stored as given; it is not copied.
     */
    private Vector items = new Vector();
    /**
     * Index into items; it is set back to 0 on every open.
     */
    private int selected;
    /**
     * 0 puts the list at the left edge; any other value puts it at the right (see listX).
     */
    private int side;
    /**
     * Chooses both the layout and the keys that move the selection.
     */
    private boolean iconRow;
    private int rowX;
    private int rowY;
    private int spacing;
    /**
     * These two buttons only label the soft-key bar and have null actions; handleInput reacts to
     * the soft-key area and keys itself.
     */
    private final Button chooseLabel = new Button("Chọn", null);
    private final Button closeLabel = new Button("Đóng", null);

    /** A list above the left (side 0) or right (side 1) soft key. */
    public final void show(Vector entries, int side) {
        this.items = entries;
        this.side = side;
        this.iconRow = false;
        open();
    }

    /** A row of icon buttons centred on x at height y, spacing pixels apart. */
    public final void show(Vector entries, int x, int y, int spacing) {
        this.items = entries;
        this.rowX = x;
        this.rowY = y;
        this.spacing = spacing;
        this.iconRow = true;
        open();
    }

    private void open() {
        this.selected = 0;
        // A null or empty list leaves the menu hidden.
        this.visible = this.items != null && this.items.size() > 0;
        // Clearing keys keeps the press that opened the menu from being read again by handleInput.
        GameCanvas.clearKeys();
    }

    public final void close() {
        this.visible = false;
    }

    private int rowHeight() {
        return BaseScreen.lineHeight + 6;
    }

    private int listWidth() {
        // The width is at least 60 px, otherwise the widest label plus 20 px, capped at screen
        // width minus 4. For example, labels of 70 and 95 px give 115.
        int w = 60;
        for (int i = 0; i < this.items.size(); i++) {
            int tw = TextRenderer.font.stringWidth(((Button) this.items.elementAt(i)).text) + 20;
            if (tw > w) {
                w = tw;
            }
        }
        return Math.min(w, GameCanvas.screenWidth - 4);
    }

    private int listX() {
        return this.side == 0 ? 2 : GameCanvas.screenWidth - listWidth() - 2;
    }

    private int listY() {
        // The list is anchored at the bottom: it grows upward from 4 px above the soft-key bar,
        // one rowHeight per entry.
        return GameCanvas.screenHeight - GameCanvas.softKeyHeight - 4 - this.items.size() * rowHeight();
    }

    /** Left edge of the icon row, kept on screen. */
    private int firstIconX() {
        // Example: 3 icons with spacing 30, rowX 200, on a 176 px screen. rowWidth is 60 and left
        // is 170. Since 170+60 is above 161, left becomes 101. Any left below 15 is raised to 15.
        int rowWidth = (this.items.size() - 1) * this.spacing;
        int left = this.rowX - rowWidth / 2;
        if (left + rowWidth > GameCanvas.screenWidth - 15) {
            left = GameCanvas.screenWidth - 15 - rowWidth;
        }
        return left < 15 ? 15 : left;
    }

    public final void paint(Graphics g) {
        if (this.iconRow) {
            int left = firstIconX();
            // The panel spans from the first icon centre to the last, plus 18 px on each side.
            TextBox2.drawPanel(g, left - 18, this.rowY - 18, (this.items.size() - 1) * this.spacing + 36, 36);
            for (int i = 0; i < this.items.size(); i++) {
                int cx = left + i * this.spacing;
                if (i == this.selected) {
                    g.setColor(0xffff00);
                    g.drawRect(cx - 13, this.rowY - 13, 26, 26);
                }
                ((Button) this.items.elementAt(i)).draw(g, cx, this.rowY);
            }
            // The selected entry's text is centred on the screen above the row.
            String label = ((Button) this.items.elementAt(this.selected)).text;
            TextRenderer.drawText(g, label, GameCanvas.centerX, this.rowY - 20 - BaseScreen.lineHeight, 0xffff00, 0, 17);
        } else {
            int x = listX();
            int y = listY();
            int w = listWidth();
            int h = rowHeight();
            TextBox2.drawPanel(g, x, y - 3, w, this.items.size() * h + 6);
            for (int i = 0; i < this.items.size(); i++) {
                TextBox2.drawButton(g, i == this.selected, x + 2, y + i * h, w - 4, h, x + 8, ((Button) this.items.elementAt(i)).text);
                g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            }
        }
        TextBox2.drawSoftKeys(g, this.chooseLabel, null, this.closeLabel);
    }

    public final void handleInput() {
        int count = this.items.size();
        // A tap is consumed here. The left 40 px of the soft-key bar acts as Chọn, a tap on an
        // entry chooses that entry, and a tap anywhere else closes the menu.
        if (GameCanvas.pointerPressed) {
            GameCanvas.pointerPressed = false;
            if (GameCanvas.isPointerIn(0, GameCanvas.screenHeight - GameCanvas.softKeyHeight, 40, GameCanvas.softKeyHeight)) {
                choose(this.selected);
                return;
            }
            for (int i = 0; i < count; i++) {
                boolean hit = this.iconRow
                        ? GameCanvas.isPointerIn(firstIconX() + i * this.spacing - 15, this.rowY - 15, 30, 30)
                        : GameCanvas.isPointerIn(listX(), listY() + i * rowHeight(), listWidth(), rowHeight());
                if (hit) {
                    choose(i);
                    return;
                }
            }
            close();
            return;
        }
        // The icon row and the list read different key indices for moving. Both wrap: going back
        // from 0 with 3 entries gives (0+3-1)%3 = 2.
        boolean back = this.iconRow ? GameCanvas.keyPressed[4] : GameCanvas.keyPressed[2];
        boolean next = this.iconRow ? GameCanvas.keyPressed[6] : GameCanvas.keyPressed[8];
        if (back) {
            this.selected = (this.selected + count - 1) % count;
        } else if (next) {
            this.selected = (this.selected + 1) % count;
        } else if (GameCanvas.keyPressed[5] || GameCanvas.keyPressed[12]) {
            choose(this.selected);
        } else if (GameCanvas.keyPressed[13]) {
            close();
        }
    }

    private void choose(int index) {
        // Closing first means that if the action shows this menu again, it stays visible and is
        // not hidden afterwards.
        close();
        Button chosen = (Button) this.items.elementAt(index);
        if (chosen.action != null) {
            chosen.action.perform();
        }
    }
}
