/*
 * A four-field search form drawn over the screen that is current when it is shown, with a close
 * button on the left soft key and a search button on the right. getInstance lazily creates one
 * shared instance and does not clear its fields, so typed values persist between showings, but
 * onShow resets row 3 to a fixed text each time. Rows 0 to 2 receive key codes; row 3 is not typed
 * into, and when it is focused selectButton becomes the center command instead of the row's own
 * command. onShow must run first, because it sets the parent that update, paint and onExit
 * delegate to.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendSearchScreen extends BaseScreen {

    /**
     * Four input rows; row i is drawn beside labels[i] in paint.
     */
    MenuItem[] rows;
    private String[] labels = {"T\u00EAn", "C\u1EA5p \u0111\u1ED9", "Gold", "Gi\u1EDBi t\u00EDnh"};
    private int fieldWidth;
    /**
     * Package-visible shared instance, created on the first getInstance call.
     */
    static FriendSearchScreen instance;
    private int targetX;
    private Button selectButton;
    private Button searchButton;
    private Button closeButton;
    /**
     * Index of the focused row; key movement wraps it within 0 to 3.
     */
    int selectedIndex = 0;

    @Override
    public final void onShow() {
        // The parent is captured at show time; onExit re-shows it, and update and paint draw it
        // underneath.
        this.parent = GameCanvas.currentScreen;
        this.centerCommand = this.rows[0].command;
        this.leftCommand = this.closeButton;
        this.rightCommand = this.searchButton;
        // Row 3 is reset to its default text on every showing, while the other rows keep earlier
        // input.
        this.rows[3].setText("Nam");
        super.onShow();
    }

    public static FriendSearchScreen getInstance() {
        if (instance == null) {
            instance = new FriendSearchScreen();
        }
        return instance;
    }

    public FriendSearchScreen() {
        int startY;
        // Wide screens get a centered panel of the maximum dialog width; screens 160 px or
        // narrower use the full width at y 10. With lineHeight 12, panelHeight is 4 * 14 + 40 =
        // 96.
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
        this.fieldWidth = this.panelWidth - 80;
        this.targetX = this.panelX + 70;
        // With panelY 100 and lineHeight 12, the rows sit at y 122, 138, 154 and 170.
        startY = this.panelY + 15 + (lineHeight+2) / 2;
        this.rows = new MenuItem[4];
        for (int i = 0; i < 4; i++) {
            this.rows[i] = new MenuItem();
            this.rows[i].y = startY;
            this.rows[i].width = this.fieldWidth;
            this.rows[i].height = lineHeight + 2;
            // Rows 1 and 2 use input mode 1, and rows 0 and 3 use mode 0.
            if (i == 1 || i == 2) {
                this.rows[i].setInputMode(1);
            } else {
                this.rows[i].setInputMode(0);
            }
            this.rows[i].focused = false;
            startY += lineHeight + 4;
        }
        this.rows[0].focused = true;
        this.searchButton = new Button(
            "T\u00ECm ki\u1EBFm",
            new SearchAction(this));
        this.closeButton = new Button(
            "\u0110\u00F3ng",
            new CloseFriendSearchAction(this));
        // Bound to no soft key here; handleInput makes it the center command whenever row 3 is
        // selected.
        this.selectButton = new Button(
            "Ch\u1ecdn",
            new GenderSelectAction(this));
    }

    @Override
    public final void onExit() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        // The shared text input dialog is hidden before the parent's soft keys are restored.
        GameCanvas.textInputDialog.hide();
        this.parent.onShow();
    }

    @Override
    public final void update() {
        // The parent is updated first so the screen underneath keeps running.
        this.parent.update();
        int i = 0;
        
        for (int length = this.rows.length; i < length; i++) {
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
        int i, length;
        // A tap focuses the row under the pointer and unfocuses the others; a tap on row 3 puts
        // selectButton on the center key.
        if (GameCanvas.pointerPressed) {
            i = 0;
            for (length = this.rows.length; i < length; i++) {
                MenuItem row = this.rows[i];
                if (GameCanvas.isPointerIn(row.x, row.y, row.width,
                        row.height)) {
                    this.selectedIndex = i;
                    row.focused = true;
                    if (i == 3) {
                        this.centerCommand = this.selectButton;
                    } else {
                        this.centerCommand = row.command;
                    }
                } else {
                    row.focused =
                            false;
                }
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
        // After a move, keys are cleared so the press is not handled twice, then only the selected
        // row stays focused and sets the center command.
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            i = 0;
            for (length = this.rows.length; i < length; i++) {
                MenuItem row = this.rows[i];
                if (this.selectedIndex == i) {
                    row.focused = true;
                    if (i == 3) {
                        this.centerCommand = this.selectButton;
                    } else {
                        this.centerCommand = row.command;
                    }
                }
                row.focused = this.selectedIndex == i;
            }
        }
        super.handleInput();
    }

    @Override
    public final void handleKey(int key) {
        int i = 0;

        // The bound is length - 1, so only rows 0 to 2 can get key codes; keys pressed while row 3
        // is focused go only to the base class.
        for (int length = this.rows.length - 1;i < length;i++) {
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
        TextRenderer.drawText(g,
                "T\u00ECm b\u1EA1n b\u00E8", this.panelX + (this.panelWidth / 2),
                this.panelY + 5, 0xFF0000, 0,
                1);
        // Each label is drawn 4 px below its row's top at a fixed left margin, in the same order
        // as rows.
        for (i = 0; i < this.labels.length; i++) {
            TextRenderer.drawText(g,
                    this.labels[i], this.panelX + 10, this.rows[i].y + 4, 0xffff00, 0,
                    4);
        }

        for (i = 0; i < this.rows.length; i++) {
            this.rows[i].paint(g);
        }
        super.paint(g);
    }
}
