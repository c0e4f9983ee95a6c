/*
 * Shows a paged grid of shop items over the screen that was current when it opened, and adds a
 * quantity panel while open is set. onShow records that screen as parent. update and paint call
 * the parent first, and release hands control back to it. Page changes go through selectPage,
 * which wraps the index and calls updateGrid to reset the cursor and reconfigure the shared
 * GameCanvas.scrollState. Arrow keys and taps keep quantity between 1 and 99; typed digits set it
 * directly.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Paged shop grid shown over the previous screen; pages must hold one Vector per page index below
 * pageCount.
 */
public final class StorageScreen extends BaseScreen {
    /**
     * Created lazily by getInstance, which always returns this one object.
     */
    private static StorageScreen instance;
    /**
     * Number keys 1 to pageCount pick the tabs.
     */
    public int pageCount;
    public int selectedPage = 0;
    public int cursor = 0;
    /**
     * Pixel side of each cell; cells are laid out with 2-pixel gaps between them.
     */
    public int cellSize = 32;
    private int columns = 4;
    /**
     * Set by updateGrid for the current page and never below visibleRows.
     */
    private int rows;
    private int visibleRows = 4;
    public Vector[] pages;
    public boolean open = false;
    public int quantity = 1;
    /**
     * Alternates between 2 and 0 on each paint of the quantity panel and is passed to
     * drawScrollArrows.
     */
    private int toggle = 2;
    /**
     * The number built from typed digit keys.
     */
    private int digits;
    /**
     * Input ticks since the last typed digit; once this passes 40, the next digit starts a new
     * number.
     */
    private int idleTicks = 0;
    /**
     * Extra height added to the item area's frame and clip.
     */
    private int extraHeight = 15;
    /**
     * Set by onShow and halved toward 0 by update.
     */
    private int slideOffset;

    public static StorageScreen getInstance() {
        if (instance == null) {
            instance = new StorageScreen();
        }
        return instance;
    }

    public final void onShow() {
        // Clears number keys still held, so a digit pressed before opening does not pick a page.
        for (int i = 0; i < GameCanvas.numberKeys.length; i++) {
            if (GameCanvas.numberKeys[i]) {
                GameCanvas.numberKeys[i] = false;
            }
        }
        // The parent keeps updating and drawing underneath this screen and gets onShow again on
        // release.
        this.parent = GameCanvas.currentScreen;
        slideOffset = GameCanvas.screenHeight + 50;
        super.onShow();
    }

    public final void release() {
        if (GameCanvas.scrollState.active) {
            GameCanvas.scrollState.active = false;
        }
        // updateGrid configured the shared scroll state for this grid, so it is switched off
        // before the parent is shown again.
        GameCanvas.scrollState.stop();
        this.parent.onShow();
        System.gc();
    }

    public StorageScreen() {
        // Screens 160 pixels wide or less get 3 columns instead of 4.
        if (GameCanvas.screenWidth <= 160) {
            this.columns = 3;
        }
        // With 4 columns the width is 32*5 + (7*2 + 30) = 204; with 3 columns it is 32*4 + (6*2 +
        // 30) = 170.
        this.width = (this.cellSize * (this.columns + 1)) + (((this.columns + 3) * 2) + 30);
        // The height is 32*4 + (5*2 + 60) = 198, and the panel is centered on centerX and
        // vertically on the screen.
        this.height = (this.cellSize * this.visibleRows) + (((this.visibleRows + 1) * 2) + 60);
        this.panelX = GameCanvas.centerX - (this.width / 2);
        this.panelY = (GameCanvas.screenHeight - this.height) / 2;
        this.leftCommand = new Button("Đóng", new BackAction(this));
        this.rightCommand = new Button("Kho", new ResetGameAction(this));
    }

    public final void updateGrid() {
        // Every page change puts the cursor back on the first cell.
        this.cursor = 0;
        // Rows round up, so 9 items in 4 columns give 2 + 1 = 3 rows, which is then raised to
        // visibleRows (4) so the grid fills the view.
        this.rows = this.pages[this.selectedPage].size() / this.columns;
        if (this.pages[this.selectedPage].size() % this.columns != 0) {
            this.rows = (this.pages[this.selectedPage].size() / this.columns) + 1;
        }
        if (this.rows < this.visibleRows) {
            this.rows = this.visibleRows;
        }
        // The scroll state depends on this page's row count, so this call must run again whenever
        // pages or selectedPage change.
        GameCanvas.scrollState.setup(5 + this.panelX, this.panelY + 22, this.cellSize, this.cellSize, this.cellSize * this.columns, this.cellSize * (this.rows + 1), this.cellSize * this.columns, this.visibleRows * this.cellSize, 1);
    }

    public final void update() {
        this.parent.update();
        if (slideOffset != 0) {
            // Moves half the remaining distance each tick: 5 becomes 5 + (-5 >> 1) = 2, then 1,
            // then 0.
            slideOffset += (-slideOffset) >> 1;
        }
        // A value of -1 would never change, because 1 >> 1 is 0, so it is snapped to 0.
        if (slideOffset == -1) {
            slideOffset = 0;
        }
    }

    public final void handleInput() {
        StorageScreen self;
        // While the quantity panel is open, only quantity input is handled; the grid, tab and
        // cursor keys are ignored.
        if (this.open) {
            self = this;
            if (GameCanvas.pointerPressed) {
                // Uses the same row that paint uses for the quantity box, 140 pixels above the
                // bottom. The 40x10 areas left and right of centerX step the quantity down and up.
                int rowY = GameCanvas.screenHeight - 140;
                int centerX = self.panelX + (self.width >> 1) + 10;
                if (GameCanvas.isPointerIn(centerX - 40, rowY, 40, 10)) {
                    self.adjustQuantity(-1);
                } else if (GameCanvas.isPointerIn(centerX, rowY, 40, 10)) {
                    self.adjustQuantity(1);
                }
            } else if (GameCanvas.keyPressed[4]) {
                // Each flag is cleared once handled, so a single press steps the quantity only
                // once.
                GameCanvas.keyPressed[4] = false;
                self.adjustQuantity(-1);
            } else if (GameCanvas.keyPressed[6]) {
                GameCanvas.keyPressed[6] = false;
                self.adjustQuantity(1);
            }
            // handleKey reads this count to decide whether a digit continues the number.
            self.idleTicks++;
        } else {
            self = this;
            if (GameCanvas.pointerPressed) {
                if (GameCanvas.isPointerIn(self.panelX, self.panelY, self.width, self.height)) {
                    // This matches the 70x25 title frame that paint draws at 55,5; tapping it only
                    // re-runs updateGrid, which returns the cursor to the first cell.
                    if (GameCanvas.isPointerIn((self.panelX + 50) + 5, (self.panelY + 0) + 5, 70, 25)) {
                        self.updateGrid();
                    } else {
                        // Tabs start 25 pixels below the panel top and are 20 pixels tall, as
                        // paint lays them out.
                        int y = 25;
                        for (int i = 0; i < self.pageCount; i++) {
                            if (GameCanvas.isPointerIn((self.panelX + 0) + 5, y + (self.panelY + 0), 60, 20)) {
                                self.selectPage(i);
                                super.handleInput();
                                return;
                            }
                            y += 20;
                        }
                        for (int k = 0; k < self.rows * self.columns; k++) {
                            // With 32-pixel cells and 4 columns, cell 5 is column 1, row 1, at
                            // panelX+94 and panelY+64 before scrolling.
                            int col = k % self.columns;
                            int row = k / self.columns;
                            // The cell as paint draws it, from the panel's left edge.
                            int cellX = self.panelX + 60 + (self.cellSize + 2) * col - ScrollState.scrollX;
                            int cellY = self.panelY + 30 + (self.cellSize + 2) * row - ScrollState.scrollY;
                            if (GameCanvas.screenWidth > 240) {
                                // A tap on the cell that is already selected raises key 5 so base
                                // handling treats it as a select; a tap on any other cell only
                                // moves the cursor.
                                if (GameCanvas.isPointerIn(cellX, cellY, self.cellSize, self.cellSize)) {
                                    if (self.cursor == k) {
                                        GameCanvas.keyPressed[5] = true;
                                    } else {
                                        self.cursor = k;
                                    }
                                    // Returns right after a hit, so the key handling below does
                                    // not also run on this tick.
                                    GameCanvas.scrollState.setSelection(self.cursor);
                                    super.handleInput();
                                    return;
                                }
                            } else if (GameCanvas.isPointerIn(cellX, cellY, self.cellSize, self.cellSize)) {
                                if (self.cursor == k) {
                                    GameCanvas.keyPressed[5] = true;
                                } else {
                                    self.cursor = k;
                                }
                                GameCanvas.scrollState.setSelection(self.cursor);
                                super.handleInput();
                                return;
                            }
                        }
                    }
                } else {
                    // A tap outside the panel raises key 13 for the base handling.
                    GameCanvas.keyPressed[13] = true;
                }
            }
            // Number key index+1 picks page index. When no such key is held, the loop ends with
            // index equal to pageCount.
            int index;
            for (index = 0; index < self.pageCount; index++) {
                if (GameCanvas.numberKeys[index + 1]) {
                    self.selectPage(index);
                    GameCanvas.numberKeys[index + 1] = false;
                    break;
                }
            }
            // direction keys are handled only when no page number key was pressed
            if (index >= self.pageCount) {
                if (GameCanvas.keyPressed[2]) {
                    // Up from the top row wraps to the last row in the same column: with 4 rows
                    // and 4 columns, cursor 2 becomes 2 + 12 = 14.
                    if (self.cursor / self.columns > 0) {
                        self.cursor -= self.columns;
                    } else if (self.cursor / self.columns == 0) {
                        self.cursor += (self.rows - 1) * self.columns;
                    }
                    // Screens 160 pixels tall or less pass the cursor minus 2 to the scroll state;
                    // taller screens pass the cursor unchanged.
                    if (GameCanvas.screenHeight > 160) {
                        GameCanvas.scrollState.setSelection(self.cursor);
                    } else {
                        GameCanvas.scrollState.setSelection(self.cursor - 2);
                    }
                    GameCanvas.keyPressed[2] = false;
                } else if (GameCanvas.keyPressed[4]) {
                    // Left from the first column goes to the previous page. Cursor 0 becomes -1,
                    // whose Java remainder is -1 rather than columns-1, which is why the separate
                    // < 0 test is needed.
                    self.cursor--;
                    if (self.cursor % self.columns == self.columns - 1 || self.cursor < 0) {
                        self.selectPage(self.selectedPage - 1);
                    }
                    GameCanvas.keyPressed[4] = false;
                } else if (GameCanvas.keyPressed[6]) {
                    // Right from the last column goes to the next page: cursor 3 becomes 4, and 4
                    // % 4 is 0.
                    self.cursor++;
                    if (self.cursor % self.columns == 0 || self.cursor > self.columns * self.rows) {
                        self.selectPage(self.selectedPage + 1);
                    }
                    GameCanvas.keyPressed[6] = false;
                } else if (GameCanvas.keyPressed[8]) {
                    // Down from the last row wraps to the top row in the same column: with 4 rows
                    // and 4 columns, cursor 13 becomes 13 % 4 = 1.
                    if (self.cursor / self.columns + 1 < self.rows) {
                        self.cursor += self.columns;
                    } else {
                        self.cursor %= self.columns;
                    }
                    if (GameCanvas.screenHeight > 160) {
                        GameCanvas.scrollState.setSelection(self.cursor);
                    } else {
                        // On short screens the selection passed to the scroll state is the cursor
                        // plus 7.
                        GameCanvas.scrollState.setSelection(self.cursor + 7);
                    }
                    GameCanvas.keyPressed[8] = false;
                }
            }
        }
        // Base input handling runs on every path that does not return earlier.
        super.handleInput();
    }

    private void adjustQuantity(int delta) {
        this.quantity += delta;
        // Wraps in both directions: stepping down from 1 gives 99, and stepping up from 99 gives
        // 1.
        if (this.quantity <= 0) {
            this.quantity = 99;
        }
        if (this.quantity > 99) {
            this.quantity = 1;
        }
    }

    public final void handleKey(int keyCode) {
        if (this.open) {
            int num;
            // Key codes 48 to 57 are the MIDP KEY_NUM0 to KEY_NUM9 codes; any other key is
            // ignored.
            switch (keyCode) {
                case 48:
                    num = 0;
                    break;
                case 49:
                    num = 1;
                    break;
                case 50:
                    num = 2;
                    break;
                case 51:
                    num = 3;
                    break;
                case 52:
                    num = 4;
                    break;
                case 53:
                    num = 5;
                    break;
                case 54:
                    num = 6;
                    break;
                case 55:
                    num = 7;
                    break;
                case 56:
                    num = 8;
                    break;
                case 57:
                    num = 9;
                    break;
                default:
                    return;
            }
            int i = 0;
            // Clears number-key flags 1 to pageCount+1, so the typed digit does not later act as a
            // page key.
            while (i < this.pageCount + 1) {
                if (GameCanvas.numberKeys[i + 1]) {
                    GameCanvas.numberKeys[i + 1] = false;
                }
                i++;
            }
            // Builds at most two digits: 4 then 2 within 40 ticks gives 42. A third digit, a pause
            // longer than 40 ticks, or a leading 0 starts over with the new digit.
            if (this.idleTicks > 40) {
                this.digits = num;
            } else if (this.digits == 0) {
                this.digits = num;
            } else if (this.digits >= 10) {
                this.digits = num;
            } else {
                this.digits = (this.digits * 10) + num;
            }
            this.idleTicks = 0;
            // Typed values bypass adjustQuantity's wrap, so typing 0 sets the quantity to 0.
            this.quantity = (short) this.digits;
        }
    }

    /**
     * Selected page wraps at both ends: pageCount goes to 0 and -1 goes to the last page.
     */
    public final void selectPage(int pageIndex) {
        this.selectedPage = pageIndex;
        // Any negative index goes to the last page, but an index above pageCount is kept as it is.
        if (this.selectedPage == this.pageCount) {
            this.selectedPage = 0;
        }
        if (this.selectedPage < 0) {
            this.selectedPage = this.pageCount - 1;
        }
        updateGrid();
    }

    public final void paint(Graphics g) {
        UiElement item;
        // The parent is drawn first so this panel overlays it; the drawing after this uses
        // panel-relative coordinates.
        this.parent.paint(g);
        g.translate(this.panelX, this.panelY);
        int y = 25;
        // The selected tab is drawn from x 5 and the other tabs from x 25. Each tab sits 20 pixels
        // below the one before, starting at 25, and its label shows the 1-based number of its
        // number key.
        for (int i2 = 0; i2 < this.pageCount; i2++) {
            if (i2 == this.selectedPage) {
                TextBox2.drawFrame(g, 5, y, 60, 20, TextBox2.palette[2], TextBox2.accentColors[1], 1, 2);
                GameImages.getInstance().drawCloseButton(g, i2, 30, y, 0);
            } else {
                TextBox2.drawFrame(g, 25, y, 50, 20, TextBox2.palette[1], TextBox2.accentColors[1], 1, 2);
                GameImages.getInstance().drawCloseButton(g, i2, 35, y, 0);
            }
            TextRenderer.drawText(g, new StringBuffer().append("").append(i2 + 1).toString(), 20, y + 2, 16776960, 0, 0);
            y += 20;
        }
        TextBox2.drawFrame(g, 55, 5, 70, 25, TextBox2.palette[2], TextBox2.accentColors[1], 1, 0);
        TextRenderer.drawText(g, "Cửa hàng", 90, 6, TextBox2.fillColors[0], 5);
        // With the default extraHeight of 15, the round panel is 145 by 170.
        TextBox2.drawRoundPanel(g, 55, 20, 145, 155 + this.extraHeight);
        if (this.pages[this.selectedPage] != null) {
            g.setClip(0, 25, this.width, 144 + this.extraHeight);
            g.translate(0, -ScrollState.scrollY);
            // Every cell of the rows-by-columns grid is drawn, including empty ones past the
            // page's items; only cells with j below the page size get an item.
            int size = this.rows * this.columns;
            int cursorX = 0;
            int cursorY = 0;
            for (int j = 0; j < size; j++) {
                int col = j % this.columns;
                int row = j / this.columns;
                int cellX = (this.cellSize * col) + 60;
                int cellY = (this.cellSize * row) + 30;
                // Adds 2 pixels per column and per row, so the cell pitch is cellSize+2, the same
                // spacing handleInput hit-tests.
                cellX += col * 2;
                cellY += row * 2;
                TextBox2.drawFilledSquare(g, cellX, cellY, this.cellSize);
                if (j == this.cursor) {
                    g.setColor(3029913);
                    g.fillRect(cellX + 1, cellY + 1, this.cellSize - 2, this.cellSize - 2);
                    // Keeps the cursor cell's panel-relative, unscrolled position for the label
                    // drawn after the translation is cleared.
                    cursorX = cellX;
                    cursorY = cellY;
                }
                if (j < this.pages[this.selectedPage].size()) {
                    item = (UiElement) this.pages[this.selectedPage].elementAt(j);
                    item.drawAt(g, (this.cellSize / 2) + cellX, cellY + (this.cellSize / 2));
                }
            }
            // Clears all translation, including panelX and panelY, before drawing the label in screen
            // coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            if (this.cursor < this.pages[this.selectedPage].size()) {
                item = (UiElement) this.pages[this.selectedPage].elementAt(this.cursor);
                // Converts back to screen coordinates by adding the panel origin and subtracting
                // scrollY, which puts the label just below the cursor cell.
                item.drawLabel(g, cursorX + this.panelX, (this.panelY + cursorY) + this.cellSize - ScrollState.scrollY);
            }
            if (this.open) {
                StorageScreen self = this;
                item = (UiElement) self.pages[self.selectedPage].elementAt(self.cursor);
                // The quantity box is drawn only when the item under the cursor is a BaseWidget.
                if (item instanceof BaseWidget) {
                    BaseWidget widget = (BaseWidget) item;
                    g.translate(-g.getTranslateX(), -g.getTranslateY());
                    int x = self.panelX;
                    // A 60-pixel-tall box half the panel's width, starting a quarter of the way
                    // across, 140 pixels above the bottom; handleInput's tap areas use the same
                    // row.
                    int y2 = GameCanvas.screenHeight - 140;
                    int xx = x + (self.width >> 2);
                    g.setClip(x, y2, self.width, 60);
                    TextBox2.drawPanel(g, xx, y2, self.width / 2, 60);
                    y2 += 30;
                    xx += 20;
                    widget.drawAt(g, xx, y2);
                    String quantityText = new StringBuffer().append(self.quantity).append("").toString();
                    xx = (x + (self.width >> 1)) + 10;
                    int textWidth = TextRenderer.font.stringWidth(quantityText);
                    TextRenderer.drawText(g, quantityText, xx, y2 + -25, 16776960, 0, 1);
                    TextBox2.drawScrollArrows(g, (xx + -10) - (textWidth >> 1), y2 + -25, textWidth + 20, self.toggle);
                    self.toggle = 2 - self.toggle;
                    // Totals are the unit amount times the quantity, so 15 at quantity 3 shows 45;
                    // page index 6 shows no totals.
                    if (widget.amounts[0] > 0 && self.selectedPage != 6) {
                        TextRenderer.drawText(g, new StringBuffer().append(widget.amounts[0] * self.quantity).append(" ").append("Gold").toString(), xx, y2 + -10, 16776960, 0, 1);
                    }
                    if (widget.amounts[1] > 0 && self.selectedPage != 6) {
                        TextRenderer.drawText(g, new StringBuffer().append(widget.amounts[1] * self.quantity).append(" ").append("Xu").toString(), xx, y2 + 5, 16776960, 0, 1);
                    }
                }
            }
        }
        // Base painting runs last, on top of everything drawn above.
        super.paint(g);
    }
}
