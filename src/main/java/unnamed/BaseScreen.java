package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A full screen or a panel over another one. It draws and runs the three soft keys, and moves the
 * selection of the list that GameCanvas.scrollState was set up for.
 */
public class BaseScreen {
    /** Running AnimatedItems, ticked and painted by the canvas over the screen. */
    public static Vector effects = new Vector();
    /** Height of one text line; rows of text fields are this plus 2. */
    public static final int lineHeight = TextRenderer.font.getHeight();
    /** Touch zones of the left, middle and right soft keys, each 40x22. */
    public static ScreenPosition[] softKeyZones = new ScreenPosition[] {new ScreenPosition(), new ScreenPosition(), new ScreenPosition()};
    public static int x;
    public int y;
    public int width;
    public int height;
    public int panelX;
    public int panelY;
    public int panelWidth;
    public int panelHeight;
    public int selectedIndex;
    public int titleHeight;
    public Button leftCommand;
    public Button centerCommand;
    public Button rightCommand;
    /** The screen this one was opened over; painted beneath it and shown again on leaving. */
    public BaseScreen parent;

    /**
     * Clears keys so the press that opened this screen does not act on it too.
     */
    public void onShow() {
        GameCanvas.currentScreen = this;
        GameCanvas.clearKeys();
    }

    /**
     * With no parent, this screen stays current.
     */
    public void onExit() {
        if (this.parent != null) {
            this.parent.onShow();
        }
    }

    public void update() {
    }

    /** Draws the soft-key bar; subclasses paint their content first. */
    public void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        TextBox2.drawSoftKeys(g, this.leftCommand, this.centerCommand, this.rightCommand);
    }

    /** A raw key code, for typing into fields. */
    public void handleKey(int keyCode) {
    }

    public void select(int selection) {
        this.selectedIndex = selection;
        GameCanvas.scrollState.setSelection(selection);
    }

    /**
     * One action per tick, in this order: a soft-key tap, a tap on the list, an arrow move, then
     * left soft key, right soft key, fire. Each one returns.
     */
    public void handleInput() {
        ScrollState list = GameCanvas.scrollState;
        if (GameCanvas.pointerPressed) {
            for (int zone = 0; zone < 3; zone++) {
                if (GameCanvas.isPointerIn(softKeyZones[zone].x, softKeyZones[zone].y, 40, 22)) {
                    GameCanvas.pointerPressed = false;
                    run(zone == 0 ? this.leftCommand : zone == 1 ? this.centerCommand : this.rightCommand);
                    return;
                }
            }
            int index = list.indexAt(GameCanvas.pointerX, GameCanvas.pointerY);
            if (index >= 0) {
                GameCanvas.pointerPressed = false;
                select(index);
                return;
            }
        }
        // Up and down move a whole row; left and right only in lists of more than one column. With
        // 3 columns, up from 4 goes to 1, while up from 1 (to -2) is ignored and the keys fall
        // through to the soft keys.
        if (list.active && list.count > 1) {
            int step = 0;
            if (GameCanvas.keyPressed[2]) {
                step = -list.columns();
            } else if (GameCanvas.keyPressed[8]) {
                step = list.columns();
            } else if (list.columns() > 1 && GameCanvas.keyPressed[4]) {
                step = -1;
            } else if (list.columns() > 1 && GameCanvas.keyPressed[6]) {
                step = 1;
            }
            int next = this.selectedIndex + step;
            if (step != 0 && next >= 0 && next < list.count) {
                // Clears every flag so a fire pressed in the same tick does not also run the
                // center command.
                GameCanvas.clearKeys();
                select(next);
                return;
            }
        }
        if (GameCanvas.keyPressed[12]) {
            GameCanvas.keyPressed[12] = false;
            run(this.leftCommand);
        } else if (GameCanvas.keyPressed[13]) {
            GameCanvas.keyPressed[13] = false;
            run(this.rightCommand);
        } else if (GameCanvas.keyPressed[5]) {
            GameCanvas.keyPressed[5] = false;
            run(this.centerCommand);
        }
    }

    /**
     * A missing button or action does nothing.
     */
    private static void run(Button button) {
        if (button != null && button.action != null) {
            button.action.perform();
        }
    }
}
