/*
 * A single shared form of five MenuItem rows, drawn as a centred panel over the screen it was
 * opened from. open fills and lays out the rows. handleInput moves focus by tap or keys and puts
 * the focused row's command on the left soft key. handleKey passes typing only to the text rows,
 * and paint draws the parent first so the form appears on top. RegisterAction reads rows directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The registration form: name, password twice, gender and the terms. Gender and terms are chosen
 * from a menu instead of typed.
 */
public final class RegisterScreen extends BaseScreen {
    private static RegisterScreen instance;
    /**
     * Each label index matches the row with the same index.
     */
    private String[] labels = {"Tên", "Mật khẩu", "Nhập lại", "Giới tính", "Điều khoản"};
    /**
     * Package-visible so RegisterAction can read the values: 0 name, 1 password, 2 retyped
     * password, 3 gender, 4 terms.
     */
    MenuItem[] rows = new MenuItem[5];
    private Button registerButton = new Button("Đăng ký", new RegisterAction(this));
    private Button closeButton = new Button("Đóng", new CloseRegisterAction(this));

    public static RegisterScreen getInstance() {
        if (instance == null) {
            instance = new RegisterScreen();
        }
        return instance;
    }

    private RegisterScreen() {
        for (int i = 0; i < 5; i++) {
            this.rows[i] = new MenuItem();
        }
        this.rows[1].setInputMode(2);
        this.rows[2].setInputMode(2);
        // Only these two rows are given a command here; handleInput places the focused row's
        // command on the left soft key.
        this.rows[3].command = new Button("Chọn", new GenderPicker(this));
        this.rows[4].command = new Button("Chọn", new TermsMenuAction(this));
    }

    /**
     * Opens the form over the given screen with the name and password typed there.
     */
    public final void open(BaseScreen under, String name, String password) {
        this.parent = under;
        this.rows[0].setText(name);
        this.rows[1].setText(password);
        this.rows[2].setText(password);
        this.rows[3].setText("Nam");
        // The terms row starts empty, so RegisterAction refuses to send until the terms menu fills
        // it in.
        this.rows[4].setText("");
        // Screens up to 160 px wide use their full width; wider ones use maxDialogWidth.
        this.panelWidth = GameCanvas.screenWidth > 160 ? GameCanvas.maxDialogWidth : GameCanvas.screenWidth;
        // Five rows of lineHeight+4 plus 40 px, since the rows start 20 px below the top. For
        // example, lineHeight 14 gives 130.
        this.panelHeight = 5 * (lineHeight + 4) + 40;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        for (int i = 0; i < 5; i++) {
            // Labels sit at panelX+8, so rows start 80 px in and end 10 px before the panel's
            // right edge.
            this.rows[i].x = this.panelX + 80;
            this.rows[i].y = this.panelY + 20 + i * (lineHeight + 4);
            this.rows[i].width = this.panelWidth - 90;
            this.rows[i].height = lineHeight + 2;
            this.rows[i].focused = i == 0;
        }
        this.selectedIndex = 0;
        this.leftCommand = this.rows[0].command;
        this.centerCommand = this.registerButton;
        this.rightCommand = this.closeButton;
        // Any open dialog is closed before the form takes over.
        GameCanvas.closeDialog();
        super.onShow();
    }

    public final void update() {
        for (int i = 0; i < 5; i++) {
            this.rows[i].update();
        }
    }

    public final void handleKey(int keyCode) {
        // Only the three text rows take typing.
        if (this.selectedIndex < 3) {
            this.rows[this.selectedIndex].handleKey(keyCode);
        }
    }

    public final void handleInput() {
        for (int i = 0; i < 5; i++) {
            // A tap on a row focuses it and is cleared, so later checks of pointerPressed in this
            // frame do not see it.
            if (GameCanvas.pointerPressed && GameCanvas.isPointerIn(this.rows[i].x, this.rows[i].y, this.rows[i].width, this.rows[i].height)) {
                GameCanvas.pointerPressed = false;
                this.selectedIndex = i;
            }
        }
        if (GameCanvas.keyPressed[2]) {
            // Adding 4 modulo 5 steps back with wrap, so row 0 goes to row 4.
            this.selectedIndex = (this.selectedIndex + 4) % 5;
        } else if (GameCanvas.keyPressed[8]) {
            this.selectedIndex = (this.selectedIndex + 1) % 5;
        }
        for (int i = 0; i < 5; i++) {
            this.rows[i].focused = i == this.selectedIndex;
        }
        // This is set again every frame so the left soft key follows the focus.
        this.leftCommand = this.rows[this.selectedIndex].command;
        super.handleInput();
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        // Removes any translation left by the parent's paint so the panel is placed in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, "Đăng ký", this.panelX + this.panelWidth / 2, this.panelY + 4, 0xffff00, 0, 17);
        for (int i = 0; i < 5; i++) {
            // The clip is set again before each row, keeping labels and row content inside the
            // panel.
            g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
            TextRenderer.drawText(g, this.labels[i], this.panelX + 8, this.rows[i].y + this.rows[i].height / 2, 0xffff00, 0, 6);
            this.rows[i].paint(g);
        }
        super.paint(g);
    }
}
