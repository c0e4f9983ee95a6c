/*
 * Tracks scrolling over a grid of equal-sized items. setup fixes the geometry and starts the
 * scroll from zero. setSelection and pointer drags set a target, and update, called every tick,
 * moves the static offsets toward that target. indexAt maps a screen point back to an item using
 * the same offsets. Because scrollX, scrollY and previousScrollY are static, calling setup or stop
 * on any instance resets them for every reader.
 */
package unnamed;

import main.GameCanvas;

/**
 * The scroll of the one list or grid on screen: a view at (x, y) over content of items laid out in
 * rows. The offsets are shared statics so that painting code can translate by them.
 */
public final class ScrollState {
    public static int scrollX;
    public static int scrollY;
    /**
     * The scrollY from before the latest update, so code can tell how far the view moved in the
     * last tick.
     */
    public static int previousScrollY;
    public boolean active;
    public int count;
    private int x;
    private int y;
    private int itemWidth;
    private int itemHeight;
    private int contentWidth;
    private int contentHeight;
    private int viewWidth;
    private int viewHeight;
    private int targetX;
    private int targetY;
    private int dragScrollX;
    private int dragScrollY;
    private boolean dragging;

    /**
     * Sizes of zero or less are raised to 1, so the divisions in columns and indexAt never divide
     * by zero. The scroll then restarts at the top-left and the instance becomes active.
     */
    public final void setup(int x, int y, int itemWidth, int itemHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
        this.x = x;
        this.y = y;
        this.itemWidth = itemWidth > 0 ? itemWidth : 1;
        this.itemHeight = itemHeight > 0 ? itemHeight : 1;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.count = count;
        stop();
        this.active = true;
    }

    public final void stop() {
        this.active = false;
        this.dragging = false;
        scrollX = 0;
        scrollY = 0;
        previousScrollY = 0;
        this.targetX = 0;
        this.targetY = 0;
    }

    /**
     * Only whole items fit across, and there is at least one column. For example, contentWidth 120
     * and itemWidth 40 give 3 columns, and contentWidth 30 gives 1.
     */
    public final int columns() {
        int columns = this.contentWidth / this.itemWidth;
        return columns > 0 ? columns : 1;
    }

    /** Scrolls just enough for the item at index to be in view. */
    public final void setSelection(int index) {
        if (!this.active || index < 0) {
            return;
        }
        // With 3 columns, itemWidth 40 and itemHeight 30, index 7 is column 1 and row 2, so left
        // is 40 and top is 60.
        int left = index % columns() * this.itemWidth;
        int top = index / columns() * this.itemHeight;
        if (top < this.targetY) {
            this.targetY = top;
        } else if (top + this.itemHeight > this.targetY + this.viewHeight) {
            this.targetY = top + this.itemHeight - this.viewHeight;
        }
        if (left < this.targetX) {
            this.targetX = left;
        } else if (left + this.itemWidth > this.targetX + this.viewWidth) {
            this.targetX = left + this.itemWidth - this.viewWidth;
        }
        clampTargets();
    }

    /** The item under a screen point, or -1. */
    public final int indexAt(int px, int py) {
        if (!this.active || px < this.x || py < this.y || px >= this.x + this.viewWidth || py >= this.y + this.viewHeight) {
            return -1;
        }
        // The content position is the view-relative point plus the current offset. With x 10, y
        // 20, sizes 40 by 30, scrollY 30 and the point (95, 50), column is 2 and row is 2, so the
        // index is 2*3+2 = 8 when count is above 8.
        int column = (px - this.x + scrollX) / this.itemWidth;
        int row = (py - this.y + scrollY) / this.itemHeight;
        // A point right of the last whole column hits no item, even though it is inside the view.
        if (column >= columns()) {
            return -1;
        }
        int index = row * columns() + column;
        return index < this.count ? index : -1;
    }

    private void clampTargets() {
        // When the content is smaller than the view, max is negative and the target clamps to 0.
        int maxY = this.contentHeight - this.viewHeight;
        int maxX = this.contentWidth - this.viewWidth;
        this.targetY = Math.max(0, Math.min(this.targetY, maxY));
        this.targetX = Math.max(0, Math.min(this.targetX, maxX));
    }

    /** Once per tick: follows a drag inside the view, else eases toward the target. */
    public final void update() {
        // This is recorded before the active check, so an inactive state still reports no movement
        // for the tick.
        previousScrollY = scrollY;
        if (!this.active) {
            return;
        }
        // A drag is followed only if the press began inside the view. The offsets captured when
        // dragging starts make the content move with the pointer.
        if (GameCanvas.pointerDown && GameCanvas.startX >= this.x && GameCanvas.startY >= this.y
                && GameCanvas.startX < this.x + this.viewWidth && GameCanvas.startY < this.y + this.viewHeight) {
            if (!this.dragging) {
                this.dragging = true;
                this.dragScrollX = scrollX;
                this.dragScrollY = scrollY;
            }
            this.targetX = this.dragScrollX + GameCanvas.startX - GameCanvas.pointerX;
            this.targetY = this.dragScrollY + GameCanvas.startY - GameCanvas.pointerY;
            clampTargets();
            scrollX = this.targetX;
            scrollY = this.targetY;
            return;
        }
        this.dragging = false;
        // Each tick covers half the remaining distance, rounded away from zero: 5 moves 3, then 1,
        // then 1. At 0, (0-1)/2 is 0 in Java, so the offset settles exactly on the target.
        scrollX += halfStep(this.targetX - scrollX);
        scrollY += halfStep(this.targetY - scrollY);
    }

    private static int halfStep(int distance) {
        return distance > 0 ? (distance + 1) / 2 : (distance - 1) / 2;
    }
}
