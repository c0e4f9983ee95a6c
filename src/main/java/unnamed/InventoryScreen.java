/*
 * A singleton scrolling list painted on top of the screen that was current when it opened.
 * setItems and removeItem store or change the row vector, then size the shared scroll state and
 * progress bar for 40-pixel rows. show records the parent, the three soft-key buttons and a titled
 * panel. Each frame, paint draws the parent, then only the rows that the scroll offset makes
 * visible, highlighting selectedIndex. reset clears the buttons, stops scrolling and shows the
 * parent again. items starts null, so setItems must run before paint or getItemCount.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryScreen extends BaseScreen {
    public int drawnRow;
    private static InventoryScreen instance;
    /**
     * The rows to list; paint casts each one to UiElement.
     */
    private Vector items = null;
    /**
     * The centre button that the three-argument show installs; it is built once in the
     * constructor.
     */
    private Button closeButton;

    public static InventoryScreen getInstance() {
        if (instance == null) {
            instance = new InventoryScreen();
        }
        return instance;
    }

    public final void setItems(Vector i) {
        this.items = i;
        this.layoutItems();
    }

    /**
     * The three-button form always takes the current screen as parent and puts the built-in close
     * button in the centre.
     */
    public final void show(String title, Button leftButton, Button rightButton) {
        this.selectedIndex = 0;
        this.leftCommand = leftButton;
        this.centerCommand = this.closeButton;
        this.rightCommand = rightButton;
        this.parent = GameCanvas.currentScreen;
        // Screens wider than 160 pixels get a panel inset by 40 in each dimension, so 240x320
        // gives 200x280; narrower screens use the full size.
        if (GameCanvas.screenWidth > 160) {
            TextBox2.getInstance().setContent(title, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        } else {
            TextBox2.getInstance().setContent(title, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
        }
        super.onShow();
    }

    public final void show(String title, Button leftButton, Button rightButton, Button centerButton) {
        // Keeps the old parent when reopened while already showing, so parent is never this screen
        // and paint's call to parent.paint does not come back here.
        if (!GameCanvas.currentScreen.equals(this)) {
            this.parent = GameCanvas.currentScreen;
        }
        this.selectedIndex = 0;
        this.leftCommand = leftButton;
        this.centerCommand = centerButton;
        this.rightCommand = rightButton;
        if (GameCanvas.screenWidth > 160) {
            TextBox2.getInstance().setContent(title, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        } else {
            TextBox2.getInstance().setContent(title, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
        }
        super.onShow();
    }

    private void layoutItems() {
        // Content height is 40 pixels per row, so 7 items give 280. The visible height passed to
        // setup is the screen height minus three title heights minus 20: 320 − 60 − 20 = 240 with
        // a title height of 20.
        ProgressBar.getInstance().setProgress(GameCanvas.screenHeight - 74, this.items.size() * 40, ScrollState.scrollY);
        GameCanvas.scrollState.setup(20, this.titleHeight + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, this.items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - this.titleHeight * 3 - 20, this.items.size());
    }

    public InventoryScreen() {
        this.closeButton = new Button("Đóng", new LogoutCommand(this));
    }

    public final void paint(Graphics graphics) {
        // The clip is widened to the whole screen before the parent paints, so a clip left from an
        // earlier frame can't cut the parent off.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        this.parent.paint(graphics);
        TextBox2.getInstance().drawTitledPanel(graphics);
        Graphics g = graphics;
        InventoryScreen screen = this;
        if (GameCanvas.screenWidth > 160) {
            // Shifting down by the title height plus 25 puts the first row at local y 0.
            g.translate(0, screen.titleHeight + 25);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ProgressBar.getInstance().paintProgress(g, GameCanvas.screenWidth - 30, 0);
            // range.x is the first visible row and range.y the bound the loop stops before.
            ScreenPosition range = GameCanvas.getVisibleRange(ScrollState.scrollY, 40, screen.items.size(), 1, GameCanvas.screenHeight - 40);
            // rowY is the row's content offset, so range.x = 3 gives 120; the −scrollY translate
            // below moves it to its screen position.
            int rowY = 0 + 40 * range.x;
            // Screens narrower than 150 pixels get 10 extra pixels of clip height.
            g.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50 - screen.titleHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
            g.translate(0, -ScrollState.scrollY);
            // drawnRow is the loop counter, so a row's drawIn can tell which row it is; after
            // painting it holds range.y.
            screen.drawnRow = range.x;
            while (screen.drawnRow < range.y) {
                // The selection bar is drawn before the row's content so the content sits on top
                // of it.
                if (screen.drawnRow == screen.selectedIndex) {
                    TextBox2.drawTitleBar(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
                }
                UiElement item = (UiElement) screen.items.elementAt(screen.drawnRow);
                // Scrolling-text rows get drawHighlight with a selected flag; every other element
                // uses drawIn.
                if (item instanceof ScrollingTextItem2 || item instanceof ScrollingTextItem) {
                    item.drawHighlight(g, 25, rowY, GameCanvas.screenWidth - 50, 36, screen.drawnRow == screen.selectedIndex);
                } else {
                    item.drawIn(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
                }
                rowY += 40;
                screen.drawnRow++;
            }

        } else {
            // The narrow layout offsets by the title height alone, puts the progress bar 5 pixels
            // from the right edge, and sends only ScrollingTextItem2 to drawHighlight.
            g.translate(0, screen.titleHeight);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ProgressBar.getInstance().paintProgress(g, GameCanvas.screenWidth - 5, 0);
            ScreenPosition range = GameCanvas.getVisibleRange(ScrollState.scrollY, 40, screen.items.size(), 1, GameCanvas.screenHeight - 40);
            int rowY = 0 + 40 * range.x;
            g.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20 - screen.titleHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
            g.translate(0, -ScrollState.scrollY);
            screen.drawnRow = range.x;
            while (screen.drawnRow < range.y) {
                if (screen.drawnRow == screen.selectedIndex) {
                    TextBox2.drawTitleBar(g, 5, rowY, GameCanvas.screenWidth, 36);
                }
                UiElement item = (UiElement) screen.items.elementAt(screen.drawnRow);
                if (item instanceof ScrollingTextItem2) {
                    item.drawHighlight(g, 25, rowY, GameCanvas.screenWidth - 50, 36, screen.drawnRow == screen.selectedIndex);
                } else {
                    item.drawIn(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
                }
                rowY += 40;
                screen.drawnRow++;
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
     * The parent keeps updating underneath, and the progress bar then follows the change from
     * previousScrollY to scrollY.
     */
    public final void update() {
        this.parent.update();
        ProgressBar.getInstance().updateProgress(ScrollState.scrollY, ScrollState.previousScrollY);
    }

    /**
     * Returns null for an empty list or an index outside 0..size−1.
     */
    public final UiElement getSelectedItem() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return (UiElement) this.items.elementAt(this.selectedIndex);
        } else {
            return null;
        }
    }

    /**
     * Drops all three soft keys and stops scrolling before the parent is shown again.
     */
    public final void reset() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        GameCanvas.scrollState.stop();
        this.parent.onShow();
    }
}
