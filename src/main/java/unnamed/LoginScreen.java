/*
 * Login and registration share this singleton screen. fields() returns the two or three visible
 * fields in top-to-bottom order, and update, handleKey, handleInput and paint all walk that array.
 * resetPositions, run from onShow, lays out the fields and picks the soft keys from hideFields and
 * registerMode. handleInput moves the focus and makes the focused field's own command the left
 * key. The constructor starts an UpdateRunnable thread, and exitApp calls the socket client before
 * ending the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

/**
 * The first screen: account and password, and a third field to repeat the password when
 * registering. The left soft key edits the focused field, the middle one sends, the right one
 * opens the menu.
 */
public final class LoginScreen extends BaseScreen {
    private static LoginScreen instance;
    /** Server notice shown under the fields. */
    public static String statusText = "";
    /**
     * When not empty, it is drawn on a new line after statusText.
     */
    public static String noticeText = "";
    public MenuItem accountField = new MenuItem();
    public MenuItem passwordField = new MenuItem();
    public MenuItem retypeField = new MenuItem();
    /** The repeat field is hidden while logging in. */
    public boolean hideFields = true;
    public boolean registerMode;
    /**
     * Both buttons run LoginAction, which reads registerMode itself, so only the label differs
     * between the two modes.
     */
    private final Button sendButton = new Button("Đăng nhập", new LoginAction(this));
    private final Button registerButton = new Button("Đăng ký", new LoginAction(this));
    private final Button menuButton = new Button("Menu", new LoginMenuAction(this));
    /**
     * Left edge of the field labels, set to 4 by resetPositions.
     */
    private int labelX;

    public static LoginScreen getInstance() {
        if (instance == null) {
            instance = new LoginScreen();
        }
        return instance;
    }

    private LoginScreen() {
        // Mode 2 shows both password fields as stars.
        this.passwordField.setInputMode(2);
        this.retypeField.setInputMode(2);
        // The fields are stacked lineHeight + 10 apart, starting 40 pixels above the vertical
        // centre.
        this.accountField.y = GameCanvas.centerY - 40;
        this.passwordField.y = this.accountField.y + lineHeight + 10;
        this.retypeField.y = this.passwordField.y + lineHeight + 10;
        // The account field starts with focus, so the first handleInput keeps focus at index 0.
        this.accountField.focused = true;
        new Thread(new UpdateRunnable(this)).start();
    }

    /** Sizes the fields and sets the soft keys for the current mode. */
    public final void resetPositions() {
        MenuItem[] fields = fields();
        this.labelX = 4;
        // The fields start 6 pixels past the wider of the two longest labels, so every label fits
        // to their left.
        int fieldX = this.labelX + 6 + Math.max(TextRenderer.font.stringWidth("Mật khẩu"), TextRenderer.font.stringWidth("Nhập lại"));
        for (int i = 0; i < fields.length; i++) {
            fields[i].x = fieldX;
            // Each field runs to 10 pixels short of the right edge.
            fields[i].width = GameCanvas.screenWidth - fieldX - 10;
            fields[i].height = lineHeight + 2;
        }
        // Hiding the repeat field also ends register mode and takes focus off that field, so a
        // hidden field never supplies the left key.
        if (this.hideFields) {
            this.registerMode = false;
            this.retypeField.focused = false;
        }
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].focused) {
                this.leftCommand = fields[i].command;
            }
        }
        this.centerCommand = this.registerMode ? this.registerButton : this.sendButton;
        this.rightCommand = this.menuButton;
    }

    /** The shown fields, top to bottom. */
    final MenuItem[] fields() {
        // Ordering by y keeps the array top to bottom even if account and password trade places;
        // the repeat field always comes last.
        MenuItem first = this.accountField.y < this.passwordField.y ? this.accountField : this.passwordField;
        MenuItem second = first == this.accountField ? this.passwordField : this.accountField;
        return this.hideFields ? new MenuItem[] {first, second} : new MenuItem[] {first, second, this.retypeField};
    }

    public final void onShow() {
        resetPositions();
        super.onShow();
    }

    public final void update() {
        MenuItem[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].update();
        }
    }

    public final void handleKey(int keyCode) {
        MenuItem[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].handleKey(keyCode);
        }
    }

    public final void handleInput() {
        MenuItem[] fields = fields();
        // Focus falls back to 0 when no field has it. A tap inside a field overrides that and uses
        // up the press.
        int focus = 0;
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].focused) {
                focus = i;
            }
            if (GameCanvas.pointerPressed && GameCanvas.isPointerIn(fields[i].x, fields[i].y, fields[i].width, fields[i].height)) {
                focus = i;
                GameCanvas.pointerPressed = false;
            }
        }
        if (GameCanvas.keyPressed[2]) {
            // Adding length - 1 before the modulo moves up without going negative: with 3 fields,
            // focus 0 becomes 2.
            focus = (focus + fields.length - 1) % fields.length;
        } else if (GameCanvas.keyPressed[8]) {
            focus = (focus + 1) % fields.length;
        }
        for (int i = 0; i < fields.length; i++) {
            // Exactly one field keeps focus after this loop.
            fields[i].focused = i == focus;
        }
        this.leftCommand = fields[focus].command;
        super.handleInput();
    }

    public final void paint(Graphics g) {
        g.setColor(0x1e6b2a);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        TextRenderer.drawText(g, GameImages.gameName, GameCanvas.centerX, 10, 0xffff00, 0, 17);
        TextRenderer.drawText(g, this.registerMode ? "Đăng ký" : "Đăng nhập", GameCanvas.centerX, 12 + lineHeight, 0xffffff, 0, 17);
        TextRenderer.drawText(g, "Tên", this.labelX, this.accountField.y + this.accountField.height / 2, 0xffff00, 0, 6);
        TextRenderer.drawText(g, "Mật khẩu", this.labelX, this.passwordField.y + this.passwordField.height / 2, 0xffff00, 0, 6);
        MenuItem[] fields = fields();
        if (!this.hideFields) {
            TextRenderer.drawText(g, "Nhập lại", this.labelX, this.retypeField.y + this.retypeField.height / 2, 0xffff00, 0, 6);
        }
        for (int i = 0; i < fields.length; i++) {
            fields[i].paint(g);
            // Each field sets its own clip, so the clip is reset before the next field and the
            // text that follows.
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
        // The notice starts below the repeat field's place even when that field is hidden, so the
        // text stays put between modes.
        int textY = this.retypeField.y + lineHeight + 15;
        String[] lines = TextRenderer.font.wrap(statusText + (noticeText.length() > 0 ? "\n" + noticeText : ""), GameCanvas.screenWidth - 20);
        for (int i = 0; i < lines.length; i++) {
            TextRenderer.drawText(g, lines[i], GameCanvas.centerX, textY + i * lineHeight, 0xffffff, 0, 17);
        }
        // The version is drawn at the bottom right, 4 pixels above the soft key bar.
        TextRenderer.drawSmallText(g, "v" + MainMidlet.version, GameCanvas.screenWidth - 4, GameCanvas.screenHeight - GameCanvas.softKeyHeight - 4, 0xc0c0c0, 40);
        super.paint(g);
    }

    public static void exitApp() {
        SocketClient.getInstance().invoke();
        MainMidlet.instance.notifyDestroyed();
    }
}
