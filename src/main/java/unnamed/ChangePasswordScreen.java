/*
 * A modal three-field form drawn over whichever screen is current when it is shown, with a close
 * button on the left soft key and a submit button on the right. getInstance reuses one instance
 * and blanks every field each time it is fetched. onShow then records the current screen as
 * parent, and update, paint and onExit all delegate to it, so onShow must run before them. Each
 * frame, update slides the fields toward targetX, handleInput moves focus by pointer or by
 * keyPressed slots 2 and 8, and handleKey forwards key codes to the focused field.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

public final class ChangePasswordScreen extends BaseScreen {

    /**
     * Three input rows built in the constructor; row i is drawn beside labels[i] in paint.
     */
    MenuItem[] rows;
    private String[] labels = {"MK c\u0169", "MK m\u1edbi", "Nh\u1eadp l\u1ea1i"};
    private int fieldWidth;
    private static ChangePasswordScreen instance;
    /**
     * Resting x for every row; the constructor never sets row x, so update moves each row from its
     * initial x to here.
     */
    private int targetX;
    private Button closeButton;
    private Button changeButton;
    /**
     * Index of the focused row; key movement wraps it within 0 to rows.length - 1.
     */
    private int selectedIndex = 0;

    public static ChangePasswordScreen getInstance() {
        if (instance == null) {
            instance = new ChangePasswordScreen();
        }
        // Runs on every call, including the first, so each reopening shows empty fields.
        int i = 0;
        for (int m = instance.rows.length; i < m; i++) {
            instance.rows[i].setText("");
        }
        return instance;
    }

    @Override
    public final void onShow() {
        // The parent is captured at show time; onExit re-shows it, and update and paint draw it
        // underneath.
        this.parent = GameCanvas.currentScreen;
        // The center soft key starts as row 0's command, matching the focus the constructor gives
        // row 0.
        this.centerCommand = this.rows[0].command;
        this.leftCommand = this.closeButton;
        this.rightCommand = this.changeButton;
        super.onShow();
    }

    public ChangePasswordScreen() {
        int startY;
        // Wide screens get a centered panel of the maximum dialog width; screens 160 px or
        // narrower use the full width at y 10. With lineHeight 12, panelHeight is 4 * 14 + 10 + 30
        // = 96.
        if (GameCanvas.screenWidth > 160) {
            this.panelWidth = GameCanvas.maxDialogWidth;
            this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
            this.panelHeight = 4 * (lineHeight + 2) + 10 + 30;
            this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        } else {
            this.panelWidth = GameCanvas.screenWidth;
            this.panelX = 0;
            this.panelHeight = 4 * (lineHeight + 2) + 10 + 30;
            this.panelY = 10;
        }
        // 80 px of the width are reserved for labels; labels are drawn at panelX + 10 and fields
        // rest at panelX + 70.
        this.fieldWidth = this.panelWidth - 80;
        this.targetX = this.panelX + 70;
        // With panelY 100 and lineHeight 12, the first row sits at 100 + 15 + 7 = 122, and later
        // rows follow at 138 and 154 in steps of lineHeight + 4.
        startY = this.panelY + 15 + (lineHeight+2) / 2;
        this.rows = new MenuItem[3];
        for (int i = 0; i < 3; i++) {
            this.rows[i] = new MenuItem();
            this.rows[i].y = startY;
            this.rows[i].width = this.fieldWidth;
            this.rows[i].height = lineHeight + 2;
            this.rows[i].setInputMode(2);
            this.rows[i].focused = false;
            startY += lineHeight + 4;
        }
        this.rows[0].focused = true;
        // Narrow screens get a shorter caption so the button fits.
        this.changeButton = new Button(
            GameCanvas.screenWidth > 160 ? "\u0110\u1ed5i m\u1eadt kh\u1ea9u" : "\u0110\u1ed5i MK",
            new ChangePasswordAction(this));
        this.closeButton = new Button("\u0110\u00f3ng",
            new GarbageCollectAction(this));
    }

    @Override
    public final void onExit() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        // The shared text input dialog is hidden before control returns, and parent.onShow then
        // restores the parent's own soft keys.
        GameCanvas.textInputDialog.hide();
        this.parent.onShow();
    }

    @Override
    public final void update() {
        // The parent is updated first so the screen underneath keeps running while the form is
        // open.
        this.parent.update();
        for (int i = 0; i < 3; i++) {
            MenuItem item = this.rows[i];
            if (item.x != this.targetX) {
                // Moves half the remaining distance, rounded up; from x 0 toward 70 the row goes
                // 35, 53, 62, 66, 68, 69, 70.
                item.x += this.targetX - item.x + 1 >> 1;
            }
            item.update();
        }
    }

    @Override
    public final void handleInput() {
        int start;
        int end;
        // A tap focuses the row under the pointer and unfocuses the rest; a tap outside all rows
        // leaves none focused but keeps selectedIndex.
        if (GameCanvas.pointerPressed) {
            start = 0;
            end = this.rows.length;
            while (start < end) {
                MenuItem item = this.rows[start];
                if (GameCanvas.isPointerIn(item.x, item.y, item.width, item.height)) {
                    this.selectedIndex = start;
                    item.focused = true;
                    this.centerCommand = item.command;
                } else {
                    item.focused = false;
                }
                start++;
            }
        }
        if (GameCanvas.keyPressed[2]) {
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.rows.length - 1;
            }
        } else if (GameCanvas.keyPressed[8]) {
            this.selectedIndex++;
            if (this.selectedIndex >= this.rows.length) {
                this.selectedIndex = 0;
            }
        }
        // After a move, keys are cleared so the same press is not handled again on the next frame,
        // then only the selected row keeps focus and supplies the center command.
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            start = 0;
            end = this.rows.length;
            while (start < end) {
                MenuItem item = this.rows[start];
                if (this.selectedIndex == start) {
                    item.focused = true;
                    this.centerCommand = item.command;
                }
                item.focused = this.selectedIndex == start;
                start++;
            }
        }
        super.handleInput();
    }

    @Override
    public final void handleKey(int key) {
        // Key codes reach each focused row before the base class sees them.
        int count = this.rows.length;
        for (int i = 0; i < count; i++) {
            if (this.rows[i].focused) {
                this.rows[i].handleKey(key);
            }
        }
        super.handleKey(key);
    }

    @Override
    public final void paint(Graphics g) {
        this.parent.paint(g);
        // Undoes any translation the parent's paint left behind, so panel coordinates are absolute
        // screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // Confines all later drawing, including the base class paint, to the panel.
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, "\u0110\u1ed5i m\u1eadt kh\u1ea9u", this.panelX + this.panelWidth / 2, this.panelY + 5, 0xFF0000, 0, 1);
        int count = this.labels.length;
        for (int i = 0; i < count; i++) {
            TextRenderer.drawText(g, this.labels[i], this.panelX + 10, this.rows[i].y + 4, 0xFFFF00, 0, 4);
        }
        count = this.rows.length;
        for (int j = 0; j < count; j++) {
            this.rows[j].paint(g);
        }
        super.paint(g);
    }

    /**
     * Passes both strings to MainMidlet.sendSMS with success and failure callbacks bound to this
     * screen.
     */
    public final void sendSms(String a, String b) {
        MainMidlet.sendSMS(
            a,
            b,
            new SendSuccessAction(this),
            new SendFailedAction(this));
    }
}
