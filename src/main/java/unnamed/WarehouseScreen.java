/*
 * Shows a tabbed grid of owned items over the screen it was opened from, which keeps updating and
 * is painted beneath it. selectTab wraps the tab index and, once pages is set, calls updateGrid to
 * reset the cursor and size the rows and the shared scroll state. handleInput moves the cursor by
 * number keys, taps and arrow keys.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Storage grid shown over the farm: one tab per item kind, the items owned in a grid.
 */
public final class WarehouseScreen extends BaseScreen {
    private static WarehouseScreen instance;
    /**
     * One Vector of UiElement entries per tab; paint reads the selected one, so it must be set
     * before the screen paints.
     */
    public Vector[] pages;
    public int tabCount;
    public int selectedTab = 0;
    /**
     * Cell index in the grid, counted row by row; it can point past the page's items at an empty
     * cell, where no label is drawn.
     */
    public int cursor = 0;
    private int cellSize = 32;
    private int columns = 4;
    private int rows;
    private int visibleRows = 4;

    public static WarehouseScreen getInstance() {
        if (instance == null) {
            instance = new WarehouseScreen();
        }
        return instance;
    }

    public WarehouseScreen() {
        if (GameCanvas.screenWidth <= 160) {
            this.columns = 3;
        }
        // With 4 columns of 32: 32*5 + (7*2 + 30) = 204 wide; with 3 columns, on screens up to 160
        // wide, 32*4 + (6*2 + 30) = 170. Height is 32*4 + (5*2 + 60) = 198.
        this.width = (this.cellSize * (this.columns + 1)) + (((this.columns + 3) * 2) + 30);
        this.height = (this.cellSize * this.visibleRows) + (((this.visibleRows + 1) * 2) + 60);
        this.panelX = GameCanvas.centerX - (this.width / 2);
        this.panelY = (GameCanvas.screenHeight - this.height) / 2;
        this.leftCommand = new Button("Menu", new FarmMenu(this));
        this.rightCommand = new Button("Cửa hàng", new LeaveRoomAction(this));
    }

    public final void onShow() {
        BaseScreen under = GameCanvas.currentScreen;
        // Coming back from its own popups keeps the screen it was opened over; the password form
        // it was unlocked from is skipped.
        if (under instanceof PasswordFormScreen) {
            under = under.parent;
        }
        if (under != this && under != ItemPanel.getInstance() && under != GiftFriendScreen.getInstance()) {
            this.parent = under;
        }
        super.onShow();
    }

    /**
     * Hands control back to the screen the storage was opened from.
     */
    public final void reset() {
        // Relies on parent having been set, as onShow does; the scroll state is stopped first
        // because it is static on GameCanvas and shared.
        GameCanvas.scrollState.stop();
        this.parent.onShow();
    }

    public final void selectTab(int tab) {
        this.selectedTab = tab;
        // Wraps both ways: with 3 tabs, 3 becomes 0 and -1 becomes 2.
        if (this.selectedTab >= this.tabCount) {
            this.selectedTab = 0;
        }
        if (this.selectedTab < 0) {
            this.selectedTab = this.tabCount - 1;
        }
        if (this.pages != null) {
            updateGrid();
        }
    }

    public final void updateGrid() {
        this.cursor = 0;
        // Ceiling division: 9 items in 4 columns give (9 + 3) / 4 = 3 rows, raised to the 4
        // visible rows; an empty page also gets 4.
        this.rows = (this.pages[this.selectedTab].size() + this.columns - 1) / this.columns;
        if (this.rows < this.visibleRows) {
            this.rows = this.visibleRows;
        }
        GameCanvas.scrollState.setup(5 + this.panelX, this.panelY + 22, this.cellSize, this.cellSize, this.cellSize * this.columns, this.cellSize * (this.rows + 1), this.cellSize * this.columns, this.visibleRows * this.cellSize, 1);
    }

    public final void update() {
        this.parent.update();
    }

    public final void handleInput() {
        int previousCursor = this.cursor;
        for (int i = 0; i < this.tabCount; i++) {
            // Number key i + 1 opens tab i; the flag is cleared so one press switches only once.
            if (GameCanvas.numberKeys[i + 1]) {
                GameCanvas.numberKeys[i + 1] = false;
                selectTab(i);
            }
        }
        if (GameCanvas.pointerPressed) {
            for (int i = 0; i < this.tabCount; i++) {
                if (GameCanvas.isPointerIn(this.panelX + 5, this.panelY + 25 + i * 20, 60, 20)) {
                    selectTab(i);
                }
            }
            for (int k = 0; k < this.rows * this.columns; k++) {
                int cellX = this.panelX + 60 + (this.cellSize + 2) * (k % this.columns);
                // Hit-testing subtracts the scroll offset so taps land on the cells as they are
                // drawn.
                int cellY = this.panelY + 30 + (this.cellSize + 2) * (k / this.columns) - ScrollState.scrollY;
                if (GameCanvas.isPointerIn(cellX, cellY, this.cellSize, this.cellSize)) {
                    // A second tap on the selected cell acts as the fire key.
                    if (this.cursor == k) {
                        GameCanvas.keyPressed[5] = true;
                    }
                    this.cursor = k;
                }
            }
        }
        if (GameCanvas.keyPressed[2]) {
            GameCanvas.keyPressed[2] = false;
            // Adding rows - 1 rows modulo the cell count steps up one row and wraps the top row to
            // the bottom: 4 rows of 4, cursor 1 becomes 13.
            this.cursor = (this.cursor + (this.rows - 1) * this.columns) % (this.rows * this.columns);
        } else if (GameCanvas.keyPressed[8]) {
            GameCanvas.keyPressed[8] = false;
            // Down wraps the other way: cursor 13 becomes 17 % 16 = 1.
            this.cursor = (this.cursor + this.columns) % (this.rows * this.columns);
        } else if (GameCanvas.keyPressed[4]) {
            GameCanvas.keyPressed[4] = false;
            if (this.cursor % this.columns == 0) {
                // Left from the first column, or right from the last, switches tab; selectTab then
                // resets the cursor to 0 through updateGrid when pages is set.
                selectTab(this.selectedTab - 1);
            } else {
                this.cursor--;
            }
        } else if (GameCanvas.keyPressed[6]) {
            GameCanvas.keyPressed[6] = false;
            if (this.cursor % this.columns == this.columns - 1) {
                selectTab(this.selectedTab + 1);
            } else {
                this.cursor++;
            }
        }
        if (previousCursor != this.cursor) {
            GameCanvas.scrollState.setSelection(this.cursor);
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        g.translate(this.panelX, this.panelY);
        for (int i = 0; i < this.tabCount; i++) {
            int y = 25 + i * 20;
            if (i == this.selectedTab) {
                // The selected tab is drawn wider, starting at x 5 instead of 25, so it stands out
                // to the left.
                TextBox2.drawFrame(g, 5, y, 60, 20, TextBox2.palette[2], TextBox2.accentColors[1], 1, 2);
            } else {
                TextBox2.drawFrame(g, 25, y, 50, 20, TextBox2.palette[1], TextBox2.accentColors[1], 1, 2);
            }
            TextRenderer.drawText(g, "" + (i + 1), 20, y + 2, 16776960, 0, 0);
        }
        TextBox2.drawFrame(g, 55, 5, 70, 25, TextBox2.palette[2], TextBox2.accentColors[1], 1, 0);
        TextRenderer.drawText(g, "Kho", 90, 6, TextBox2.fillColors[0], 5);
        TextBox2.drawRoundPanel(g, 55, 20, 145, 170);
        Vector page = this.pages[this.selectedTab];
        // Cells are clipped to the grid area and shifted up by the scroll offset.
        g.setClip(0, 25, this.width, 159);
        g.translate(0, -ScrollState.scrollY);
        for (int j = 0; j < this.rows * this.columns; j++) {
            int x = 60 + (this.cellSize + 2) * (j % this.columns);
            int y = 30 + (this.cellSize + 2) * (j / this.columns);
            TextBox2.drawFilledSquare(g, x, y, this.cellSize);
            if (j == this.cursor) {
                g.setColor(3029913);
                g.fillRect(x + 1, y + 1, this.cellSize - 2, this.cellSize - 2);
            }
            if (j < page.size()) {
                ((UiElement) page.elementAt(j)).drawAt(g, x + this.cellSize / 2, y + this.cellSize / 2);
            }
        }
        // Subtracting the current translation undoes both the panel and the scroll shifts at once.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.cursor < page.size()) {
            int x = this.panelX + 60 + (this.cellSize + 2) * (this.cursor % this.columns);
            // The label is drawn in screen coordinates just below the cursor's cell, after the
            // clip is reset, so it can extend past the grid.
            int y = this.panelY + 30 + (this.cellSize + 2) * (this.cursor / this.columns) + this.cellSize - ScrollState.scrollY;
            ((UiElement) page.elementAt(this.cursor)).drawLabel(g, x, y);
        }
        super.paint(g);
    }
}
