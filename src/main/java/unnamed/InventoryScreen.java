package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Singleton list overlay drawn over the previous screen, with rows 40 pixels tall.
 */
public final class InventoryScreen extends BaseScreen {
    public int selectedRow;
    private static InventoryScreen instance;
    private Vector items = null;
    private Button closeButton;

    public static InventoryScreen getInstance() {
        if (instance == null) {
            instance = new InventoryScreen();
        }
        return instance;
    }

    /**
     * Every change to the list must recompute the scroll layout, because its height is
     * items.size() * 40.
     */
    public final void setItems(Vector i) {
        this.items = i;
        this.layoutItems();
    }

    /**
     * This overload always records the current screen as previous and uses the built-in close
     * button as the middle command.
     */
    public final void show(String title, Button b1, Button b2) {
        this.selectedIndex = 0;
        this.leftCommand = null;
        this.leftCommand = b1;
        this.middleCommand = this.closeButton;
        this.rightCommand = null;
        this.rightCommand = b2;
        this.previousScreen = GameCanvas.currentScreen;
        if (GameCanvas.width > 160) {
            Draw.getInstance().setContent(title, "", GameCanvas.width - 40, GameCanvas.height - 40, 1);
        } else {
            Draw.getInstance().setContent(title, "", GameCanvas.width, GameCanvas.height, 1);
        }
        super.onShow();
    }

    /**
     * Skips recording itself as previous so that calling it again while visible does not make the
     * screen return to itself.
     */
    public final void show(String title, Button b1, Button b2, Button b3) {
        if (!GameCanvas.currentScreen.equals(this)) {
            this.previousScreen = GameCanvas.currentScreen;
        }
        this.selectedIndex = 0;
        this.leftCommand = null;
        this.leftCommand = b1;
        this.middleCommand = b3;
        this.rightCommand = null;
        this.rightCommand = b2;
        // Screens wider than 160 pixels get a 20-pixel margin on each side.
        if (GameCanvas.width > 160) {
            Draw.getInstance().setContent(title, "", GameCanvas.width - 40, GameCanvas.height - 40, 1);
        } else {
            Draw.getInstance().setContent(title, "", GameCanvas.width, GameCanvas.height, 1);
        }
        super.show();
    }

    private void layoutItems() {
        // Content height is 40 per row: 5 items give 200.
        ProgressBar.getInstance().setProgress(GameCanvas.height - 74, this.items.size() * 40, ScrollState.scrollValue);
        GameCanvas.scrollState.setup(20, this.titleHeight + 25, GameCanvas.width - 40, 40, GameCanvas.width - 40, this.items.size() * 40, GameCanvas.width - 40, GameCanvas.height - this.titleHeight * 3 - 20, this.items.size());
    }

    public InventoryScreen() {
        this.closeButton = new Button("Đóng", new LogoutCommand(this));
    }

    /**
     * The previous screen is painted first because this one is an overlay.
     */
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        this.previousScreen.paint(graphics);
        Draw.getInstance().paintTitle(graphics);
        Graphics g = graphics;
        InventoryScreen screen = this;
        if (GameCanvas.width > 160) {
            g.translate(0, screen.titleHeight + 25);
            g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
            ProgressBar.getInstance().paintProgress(g, GameCanvas.width - 30, 0);
            // Only the rows in the visible range are drawn; the first row's y is 40 * range.x
            // before the scroll offset is taken off.
            ScreenPosition range = GameCanvas.getVisibleRange(ScrollState.scrollValue, 40, screen.items.size(), 1, GameCanvas.height - 40);
            int rowY = 0 + 40 * range.x;
            // Narrow screens below 150 pixels get 10 more pixels of clip height.
            g.setClip(0, 0, GameCanvas.width - 20, GameCanvas.height - 50 - screen.titleHeight + (GameCanvas.width < 150 ? 10 : 0));
            g.translate(0, -ScrollState.scrollValue);
            // selectedRow is reused as the loop counter, so after painting it holds range.y rather
            // than a selection.
            screen.selectedRow = range.x;
            while (screen.selectedRow < range.y) {
                if (screen.selectedRow == screen.selectedIndex) {
                    Draw.drawTitleBar(g, 25, rowY, GameCanvas.width - 50, 36);
                }
                UiElement item = (UiElement) screen.items.elementAt(screen.selectedRow);
                // Scrolling text items draw their own highlight state; other items just draw into
                // the cell.
                if (item instanceof ScrollingTextItem2 || item instanceof ScrollingTextItem) {
                    item.drawHighlight(g, 25, rowY, GameCanvas.width - 50, 36, screen.selectedRow == screen.selectedIndex);
                } else {
                    item.drawIn(g, 25, rowY, GameCanvas.width - 50, 36);
                }
                rowY += 40;
                screen.selectedRow++;
            }

        } else {
            g.translate(0, screen.titleHeight);
            g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
            ProgressBar.getInstance().paintProgress(g, GameCanvas.width - 5, 0);
            ScreenPosition range = GameCanvas.getVisibleRange(ScrollState.scrollValue, 40, screen.items.size(), 1, GameCanvas.height - 40);
            int rowY = 0 + 40 * range.x;
            g.setClip(0, 0, GameCanvas.width - 5, GameCanvas.height - 20 - screen.titleHeight + (GameCanvas.width < 150 ? 10 : 0));
            g.translate(0, -ScrollState.scrollValue);
            screen.selectedRow = range.x;
            while (screen.selectedRow < range.y) {
                if (screen.selectedRow == screen.selectedIndex) {
                    Draw.drawTitleBar(g, 5, rowY, GameCanvas.width, 36);
                }
                UiElement item = (UiElement) screen.items.elementAt(screen.selectedRow);
                // The narrow layout passes the highlight only to ScrollingTextItem2.
                if (item instanceof ScrollingTextItem2) {
                    ((ScrollingTextItem2) item).drawHighlight(g, 25, rowY, GameCanvas.width - 50, 36, screen.selectedRow == screen.selectedIndex);
                } else {
                    item.drawIn(g, 25, rowY, GameCanvas.width - 50, 36);
                }
                rowY += 40;
                screen.selectedRow++;
            }

        }
        super.paint(graphics);
    }

    public final void handleInput() {
        super.handleInput();
    }

    public final void removeItem(UiElement item) {
        this.items.removeElement(item);
        this.layoutItems();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the screen underneath animating while this one is open.
     */
    public final void update() {
        this.previousScreen.update();
        ProgressBar.getInstance().updateProgress(ScrollState.scrollValue, ScrollState.scrollMax);
    }

    /**
     * Gives null when the index is outside the list, including when the list is empty.
     */
    public final UiElement getSelectedItem() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return (UiElement) this.items.elementAt(this.selectedIndex);
        } else {
            return null;
        }
    }

    /**
     * Clears all soft keys, stops scrolling and hands control back to the previous screen.
     */
    public final void reset() {
        this.rightCommand = null;
        this.middleCommand = null;
        this.leftCommand = null;
        GameCanvas.scrollState.stop();
        this.previousScreen.onShow();
    }
}
