package main;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.Action;
import unnamed.ActionPanel;
import unnamed.Alerts;
import unnamed.AnimatedItem;
import unnamed.BaseScreen;
import unnamed.Button;
import unnamed.CloseDialogAction;
import unnamed.MenuItem;
import unnamed.MessageDialog;
import unnamed.MessageDialog2;
import unnamed.PopupMenu;
import unnamed.ScreenPosition;
import unnamed.ScrollState;
import unnamed.TextBox2;
import unnamed.TextBoxCommandListener;

/**
 * The one canvas. It paints the current screen, then the open popup menu and dialog over it, hands
 * keys and pointer to the topmost of them, and ticks everything on its own thread.
 */
public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Set by the constructor; restore and refresh reach the canvas through it, so nothing may call
     * them before the canvas exists.
     */
    public static GameCanvas instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    /** Height of the soft-key bar at the bottom of the screen. */
    public static final int softKeyHeight = 22;
    /** Width of dialogs and popup panels on screens wider than 160. */
    public static int maxDialogWidth;
    /** Where icon rows open horizontally. */
    public static int menuX;
    /**
     * True when the device reports pointer events; set once, in the constructor.
     */
    public static boolean touchMode;
    /**
     * Key flags set on press and cleared after each tick: 2, 4, 6, 8 up, left, right, down; 5 fire;
     * 10 '*'; 11 '#'; 12 and 13 the left and right soft keys.
     */
    public static final boolean[] keyPressed = new boolean[14];
    /** Digit keys 0 to 9, set on press and cleared after each tick. */
    public static boolean[] numberKeys = new boolean[10];
    /** A tap happened since the last tick. */
    public static boolean pointerPressed;
    /** The pointer is held down. */
    public static boolean pointerDown;
    /**
     * Last position of a press, drag or release.
     */
    public static int pointerX;
    public static int pointerY;
    /** Where the current press started. */
    public static int startX;
    public static int startY;
    /** Points of the drag under way, as ScreenPosition; empty when not dragging. */
    public static Vector dragPoints = new Vector();
    public static Hashtable cache = new Hashtable();
    public static BaseScreen currentScreen;
    /** The first screen, shown again on leaving the game. */
    public static BaseScreen startScreen;
    /** The open dialog, or null. */
    public static ActionPanel activeDialog;
    public static final PopupMenu popupMenu = new PopupMenu();
    public static MessageDialog2 messageBox = new MessageDialog2();
    /** Asks for one line of text. */
    public static MessageDialog textInputDialog = new MessageDialog();
    public static ScrollState scrollState = new ScrollState();
    public static Alerts alerts = new Alerts();

    private MenuItem editedField;
    private boolean running;

    /**
     * Sets the static screen sizes at once, so screens built after the canvas can read them.
     */
    public GameCanvas() {
        instance = this;
        setFullScreenMode(true);
        touchMode = hasPointerEvents();
        setSize(getWidth(), getHeight());
    }

    /**
     * Everything derived from the screen size. For 240x320: maxDialogWidth is 200 (capped), and
     * the soft-key zones sit at (0,298), (100,298) and (200,298). For 176 wide, maxDialogWidth is
     * 136.
     */
    private static void setSize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
        centerX = w / 2;
        centerY = h / 2;
        menuX = centerX;
        maxDialogWidth = w - 40 > 200 ? 200 : w - 40;
        int zoneY = h - softKeyHeight;
        BaseScreen.softKeyZones = new ScreenPosition[] {
            new ScreenPosition(0, zoneY), new ScreenPosition(centerX - 20, zoneY), new ScreenPosition(w - 40, zoneY)
        };
    }

    /**
     * Only the statics are recomputed; panels that worked out their place in a constructor keep
     * the old one.
     */
    protected void sizeChanged(int w, int h) {
        setSize(w, h);
    }

    /**
     * Aims at one frame every 60 ms. If tick and paint take 45 ms it sleeps 15; if they take 70 it
     * still sleeps 10, so the thread always yields.
     */
    public void run() {
        this.running = true;
        while (this.running) {
            long start = System.currentTimeMillis();
            try {
                tick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            repaint();
            // Waits for the paint to finish, so the next tick does not run while this frame is
            // painting.
            serviceRepaints();
            long wait = 60 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 10 ? wait : 10);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Order is scroll, effects, screen update, then input. Only the topmost of dialog, popup and
     * screen gets input.
     */
    private static void tick() {
        scrollState.update();
        // Walks backwards so removing a finished effect does not skip the next one.
        for (int i = BaseScreen.effects.size() - 1; i >= 0; i--) {
            AnimatedItem effect = (AnimatedItem) BaseScreen.effects.elementAt(i);
            effect.update();
            if (!effect.active) {
                BaseScreen.effects.removeElementAt(i);
            }
        }
        // Local copy: input handlers may replace currentScreen, and the screen that was updated is
        // the one that gets the input.
        BaseScreen screen = currentScreen;
        if (screen != null) {
            screen.update();
        }
        ActionPanel dialog = activeDialog;
        if (dialog != null) {
            dialog.update();
            dialog.handleInput();
        } else if (popupMenu.visible) {
            popupMenu.handleInput();
        } else if (screen != null) {
            screen.handleInput();
        }
        // Key and tap flags last one tick; anything not consumed by now is dropped.
        clearKeys();
    }

    /**
     * Painted bottom to top: screen, effects, popup, dialog. The translate and clip are reset
     * before each, since a painter may leave them changed.
     */
    protected void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        BaseScreen screen = currentScreen;
        // Before the first screen is shown, the frame is plain black.
        if (screen == null) {
            g.setColor(0);
            g.fillRect(0, 0, screenWidth, screenHeight);
        } else {
            screen.paint(g);
        }
        for (int i = 0; i < BaseScreen.effects.size(); i++) {
            resetGraphics(g);
            ((AnimatedItem) BaseScreen.effects.elementAt(i)).paint(g);
        }
        if (popupMenu.visible) {
            resetGraphics(g);
            popupMenu.paint(g);
        }
        ActionPanel dialog = activeDialog;
        if (dialog != null) {
            resetGraphics(g);
            // The dialog's soft keys are drawn beneath it, and it has no middle key.
            TextBox2.drawSoftKeys(g, dialog.leftButton, null, dialog.rightButton);
            dialog.paint(g);
        }
    }

    private static void resetGraphics(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Arrow keys and fire set their flag; digits only set numberKeys, so they can be typed into
     * fields. The raw code also goes to the topmost for typing.
     */
    protected void keyPressed(int keyCode) {
        if (keyCode >= '0' && keyCode <= '9') {
            numberKeys[keyCode - '0'] = true;
        } else if (keyCode == '*') {
            keyPressed[10] = true;
        } else if (keyCode == '#') {
            keyPressed[11] = true;
        } else if (keyCode == -6) {
            keyPressed[12] = true;
        } else if (keyCode == -7) {
            keyPressed[13] = true;
        } else {
            int gameAction = 0;
            // For a code that is not a valid key, getGameAction throws IllegalArgumentException;
            // gameAction then stays 0 and no flag is set.
            try {
                gameAction = getGameAction(keyCode);
            } catch (IllegalArgumentException e) {
            }
            switch (gameAction) {
                case UP:
                    keyPressed[2] = true;
                    break;
                case DOWN:
                    keyPressed[8] = true;
                    break;
                case LEFT:
                    keyPressed[4] = true;
                    break;
                case RIGHT:
                    keyPressed[6] = true;
                    break;
                case FIRE:
                    keyPressed[5] = true;
                    break;
            }
        }
        // While the popup menu is open and no dialog is open, the raw code goes to no one.
        if (activeDialog != null) {
            activeDialog.handleKey(keyCode);
        } else if (!popupMenu.visible && currentScreen != null) {
            currentScreen.handleKey(keyCode);
        }
    }

    /**
     * Only negative codes repeat. Digits, '*' and '#' are positive, so a held key types them once.
     */
    protected void keyRepeated(int keyCode) {
        if (keyCode < 0) {
            keyPressed(keyCode);
        }
    }

    /**
     * A new press starts a new drag and marks a tap for the next tick.
     */
    protected void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        startX = x;
        startY = y;
        dragPoints.removeAllElements();
        pointerDown = true;
        pointerPressed = true;
    }

    protected void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        dragPoints.addElement(new ScreenPosition(x, y));
    }

    /**
     * pointerPressed stays set until the next tick clears it, so a tap released before that tick
     * still counts.
     */
    protected void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        dragPoints.removeAllElements();
    }

    /**
     * The box includes its left and top edges but not its right and bottom: with x 0 and w 40,
     * pointerX 0 to 39 is inside.
     */
    public static boolean isPointerIn(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /**
     * pointerDown and dragPoints are left alone; only the one-tick events are cleared.
     */
    public static void clearKeys() {
        for (int i = 0; i < keyPressed.length; i++) {
            keyPressed[i] = false;
        }
        for (int i = 0; i < numberKeys.length; i++) {
            numberKeys[i] = false;
        }
        pointerPressed = false;
    }

    public static void refresh() {
        // the screens that answer a request call this last: the wait message ends here
        if (activeDialog == messageBox && messageBox.centerButton == null) {
            closeDialog();
        }
        if (instance != null) {
            instance.repaint();
        }
    }

    /** Shows the canvas again, full screen, after another displayable. */
    public static void restore() {
        Display.getDisplay(MainMidlet.instance).setCurrent(instance);
        instance.setFullScreenMode(true);
    }

    /**
     * Rows of a list that show in a view of the given height scrolled by scroll: x is the first
     * index, y the index after the last.
     */
    public static ScreenPosition getVisibleRange(int scroll, int itemHeight, int count, int columns, int viewHeight) {
        // itemHeight must not be 0. Example: scroll 45, itemHeight 20, columns 2, count 30,
        // viewHeight 100 gives rows 2 to 8, so x = 4 and y = min(16, 30) = 16. The +1 keeps a
        // partly shown last row.
        int first = scroll / itemHeight;
        if (first < 0) {
            first = 0;
        }
        int last = (scroll + viewHeight) / itemHeight + 1;
        return new ScreenPosition(Math.min(first * columns, count), Math.min(last * columns, count));
    }

    /**
     * Opening a dialog always closes the popup menu.
     */
    private static void open(ActionPanel dialog, Button left, Button right) {
        dialog.leftButton = left;
        dialog.rightButton = right;
        popupMenu.close();
        activeDialog = dialog;
    }

    public static void showMessage(String text) {
        messageBox.show(text, new Button("OK", new CloseDialogAction(messageBox)), null);
        open(messageBox, null, null);
    }

    /** A message whose OK runs the action. */
    public static void showMessage(String text, Action action) {
        if (action == null) {
            showMessage(text);
            return;
        }
        messageBox.show(text, new Button("OK", action), null);
        open(messageBox, null, null);
    }

    /** A question: OK runs the action, the right soft key closes. */
    public static void showConfirm(String text, Action action) {
        messageBox.show(text, new Button("OK", action), null);
        open(messageBox, null, new Button("Đóng", new CloseDialogAction(messageBox)));
    }

    /** A question with an answer for each side: OK runs action, the right soft key runs cancel. */
    public static void showConfirm(String text, Action action, Action cancel) {
        messageBox.show(text, new Button("OK", action), null);
        open(messageBox, null, new Button("Không", cancel));
    }

    /** A title with choices; left and right move between them, fire runs the chosen one. */
    public static void showMenu(String title, Vector options) {
        // The empty button keeps centerButton non-null, so refresh does not close this menu as a
        // wait message.
        messageBox.show(title, new Button("", null), options);
        open(messageBox, null, new Button("Đóng", new CloseDialogAction(messageBox)));
    }

    /** A message without buttons until the answer comes. */
    public static void showWaiting(String text) {
        // With no button, refresh closes this when the answer comes.
        messageBox.show(text, null, null);
        open(messageBox, null, null);
    }

    public static void showWaiting() {
        showWaiting("Xin chờ");
    }

    /**
     * Amounts of 0 or less are left out, and items only add their count. Quest 3 with 100 gold and
     * nothing else reads "Hoàn thành nhiệm vụ 3" then "+100 Gold".
     */
    public static void showReward(int questId, int gold, int xu, int experience, Vector items, Button okButton) {
        StringBuffer text = new StringBuffer("Hoàn thành nhiệm vụ ").append(questId);
        if (gold > 0) {
            text.append("\n+").append(gold).append(" Gold");
        }
        if (xu > 0) {
            text.append("\n+").append(xu).append(" Xu");
        }
        if (experience > 0) {
            text.append("\n+").append(experience).append(" Kinh nghiệm");
        }
        if (items != null && items.size() > 0) {
            text.append("\n+").append(items.size()).append(" vật phẩm");
        }
        messageBox.show(text.toString(), okButton, null);
        open(messageBox, null, null);
    }

    /**
     * Leaves the popup menu as it is.
     */
    public static void closeDialog() {
        activeDialog = null;
    }

    public static void closeMenu() {
        popupMenu.close();
    }

    public static void closePopups() {
        closeMenu();
        closeDialog();
    }

    /** Edits a field in the phone's own text box; OK hands the text back to the field. */
    public final void editText(String title, MenuItem field) {
        this.editedField = field;
        int constraints = TextField.ANY;
        if (field.getInputMode() == 1) {
            constraints = TextField.NUMERIC;
        } else if (field.getInputMode() == 2) {
            constraints = TextField.PASSWORD;
        }
        TextBox box = new TextBox(title, field.getText(), 100, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Hủy", Command.CANCEL, 2));
        box.setCommandListener(new TextBoxCommandListener(this, box));
        Display.getDisplay(MainMidlet.instance).setCurrent(box);
    }

    /**
     * Only sets the field's text; the display is not switched back here.
     */
    public final void onTextEntered(String text) {
        if (this.editedField != null) {
            this.editedField.setText(text);
        }
    }

    /** Leaves the text box without taking its text. */
    public final void close() {
        // With the field cleared, a later onTextEntered changes nothing.
        this.editedField = null;
        restore();
    }
}
