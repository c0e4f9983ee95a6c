/*
 * A reusable password dialog whose layout depends on a type passed to setup. setup picks the
 * title, the labels and the right-hand submit action for that type. It rebuilds one input row per
 * label, sizes the panel to the row count and shows the form, so setup must run before update,
 * paint or input handling. getInstance returns the shared instance and blanks any existing rows.
 * While open, the form draws and updates its parent first, moves focus by pointer or by keyPressed
 * slots 2 and 8, forwards key codes to focused rows, and on exit hides the shared text input
 * dialog and re-shows the parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class PasswordFormScreen extends BaseScreen {

    /**
     * Rebuilt by setup with one row per label; null until the first setup.
     */
    MenuItem[] rows;
    /**
     * Replaced by setup; its length drives the panel height, the row count and the update loop.
     */
    private String[] labels = {"MK c\u0169", "MK m\u1edbi", "Nh\u1eadp l\u1ea1i"}; 
    private int fieldWidth;
    private static PasswordFormScreen instance;
    private int targetX;
    private int selectedIndex = 0;
    Button closeButton = new Button("\u0110\u00F3ng",
            new SaveAndClearAction(this));
    /**
     * Centered heading set by setup; null before the first setup.
     */
    private String title;
    /**
     * Placed on the left soft key by setup.
     */
    private Button menuButton = new Button("Menu",
            new ShopPasswordMenu(this));

    public static PasswordFormScreen getInstance() {
        if (instance == null) {
            instance = new PasswordFormScreen();
        }
        // Rows exist only after setup, so a getInstance call before the first setup skips the
        // clearing.
        if (instance.rows != null) {
            int i = 0;
            for (int m = instance.rows.length; i < m; i++) {
                instance.rows[i].setText("");
            }
        }
        return instance;
    }

    /**
     * Lays out the form for the given type and shows it.
     * <pre>
     * type:
     * 1 -> create a storage password
     * 2 -> forgot password
     * 3 -> reset password
     * 4 -> enter password
     * </pre>
     */
    public final void setup(int type, BaseScreen prev) {
        // Clears the key that opened the form so it is not handled again here.
        GameCanvas.clearKeys();
        // Calling setup again while this form is the current screen keeps the existing parent;
        // otherwise onExit would re-show the form itself instead of the screen underneath.
        if (prev == this) {
            this.parent = prev.parent;
        } else {
            this.parent = prev;
        }
        int row;
        int startY;
        // A type outside 1 to 4 keeps the previous title and labels and leaves rightCommand
        // unchanged.
        switch (type) {
            case 1: {
                this.title = "T\u1EA1o m\u1EDBi m\u1EADt kh\u1EA9u cho kho";
                String[] box = new String[]{"MK m\u1edbi", "Nh\u1eadp l\u1ea1i"};
                this.labels = box;
                break;
            }
            case 2: {
                this.title = "Qu\u00EAn m\u1EADt kh\u1EA9u";
                this.labels = new String[]{"S\u1ED1 DT"};
                break;
            }
            case 3: {
                this.title = "\u0110\u1EB7t l\u1EA1i m\u1EADt kh\u1EA9u";
                this.labels = new String[]{"MK c\u0169", "MK m\u1edbi", "Nh\u1eadp l\u1ea1i"};
                break;
            }
            case 4: {
                this.title = "Nh\u1EADp m\u1EADt kh\u1EA9u";
                this.labels = new String[]{"M\u1EADt Kh\u1EA9u"};
                break;
            }
        }
        if (GameCanvas.screenWidth > 160) {
            this.panelWidth = GameCanvas.maxDialogWidth;
            this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
            // The panel has one row more than the labels. With lineHeight 12, type 2 (one label)
            // gives 2 * 14 + 40 = 68, and type 3 (three labels) gives 4 * 14 + 40 = 96.
            this.panelHeight = (this.labels.length + 1) * (lineHeight + 2) + 10 + 30;
            this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        } else {
            this.panelWidth = GameCanvas.screenWidth;
            this.panelX = 0;
            this.panelHeight = (this.labels.length + 1) * (lineHeight + 2) + 10 + 30;
            this.panelY = 10;
        }
        this.fieldWidth = this.panelWidth - 80;
        this.targetX = this.panelX + 70;
        startY = this.panelY + 15 + (lineHeight+2) / 2;
        int result = this.labels.length;
        // Each setup builds fresh rows, so text and focus from an earlier type are discarded.
        this.rows = new MenuItem[result];
        for (row = 0; row < result; row++) {
            this.rows[row] = new MenuItem();
            this.rows[row].y = startY;
            this.rows[row].width = this.fieldWidth;
            this.rows[row].height = lineHeight + 2;
            this.rows[row].setInputMode(2);
            this.rows[row].focused = false;
            startY += lineHeight + 4;
        }
        this.rows[0].focused = true;
        // Resets the selection to row 0 to match the focus set just above.
        this.selectedIndex = 0;
        // Types 1 to 3 pass the type to their action; type 4 uses an action that gets only the
        // form.
        if (type == 3) {
            this.rightCommand = new Button("Th\u1EF1c hi\u1EC7n",
                    new ChangePasswordAction2(this, type));
        } else if (type == 1) {
            this.rightCommand = new Button("Th\u1EF1c hi\u1EC7n",
                    new CreatePasswordAction(this, type));
        } else if (type == 2) {
            this.rightCommand = new Button("Th\u1EF1c hi\u1EC7n",
                    new RecoverPasswordAction(this, type));
        } else if (type == 4) {
        	this.rightCommand = new Button("Th\u1EF1c hi\u1EC7n",
                    new SubmitCodeAction(this));
        }
        this.centerCommand = this.rows[0].command;
        this.leftCommand = this.menuButton;
        // The class has no onShow of its own, so the base show runs here with parent already set
        // above.
        super.onShow();
    }

    @Override
    public final void onExit() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        GameCanvas.textInputDialog.hide();
        this.parent.onShow();
    }

    @Override
    public final void update() {
        // The parent is updated first so the screen underneath keeps running.
        this.parent.update();
        int i = 0;

        // The loop is bounded by labels.length, which equals rows.length after setup.
        for (int length = this.labels.length;
                i < length;
                i++) {
            MenuItem row = this.rows[i];
            if (row.x != this.targetX) {
                // Moves half the remaining distance, rounded up; from x 0 toward 70 the row goes
                // 35, 53, 62, 66, 68, 69, 70.
                row.x += this.targetX - row.x + 1 >> 1;
            }
            row.update();
        }
    }

    @Override
    public final void handleInput() {
        int i;
        int length;
        MenuItem row;
        // A tap focuses the row under the pointer, unfocuses the others, and moves the center
        // command to the tapped row.
        if (GameCanvas.pointerPressed) {
            for (i = 0, length = this.rows.length;
                    i < length;
                    i++) {
                row = this.rows[i];
                if (GameCanvas.isPointerIn(row.x, row.y, row.width, row.height)) {
                    this.selectedIndex = i;
                    row.focused = true;
                    this.centerCommand = row.command;
                } else {
                    row.focused = false;
                }
            }
        }
        // Slot 2 moves to the previous row and slot 8 to the next, both wrapping; for a one-row
        // form both keep index 0.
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
        // select
        if (GameCanvas.keyPressed[2]
                || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            i = 0;
            for (length = this.rows.length; i < length; i++) {
                row = this.rows[i];
                if (this.selectedIndex == i) {
                    row.focused = true;
                    this.centerCommand = row.command;
                }
                row.focused = this.selectedIndex == i;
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
        int i;
        this.parent.paint(g);
        // Resets any translation left by the parent's paint so the panel is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth,
                this.panelHeight);
        TextRenderer.drawText(g, this.title, this.panelX + (this.panelWidth / 2), this.panelY + 5, 0xF6FF00, 0,
                1);
        // Labels come from the last setup, so their count always matches the rows drawn below
        // them.
        for (i = 0; i < this.labels.length; i++) {
            TextRenderer.drawText(g, this.labels[i], this.panelX + 10, this.rows[i].y + 4,
                    0xffff00, 0, 4);
        }
        for (i = 0; i < this.rows.length; i++) {
            this.rows[i].paint(g);
        }
        super.paint(g);
    }
}
