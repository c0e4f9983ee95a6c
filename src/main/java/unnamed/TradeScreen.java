package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Exchange form: an amount and the currency it is taken from.
 */
public final class TradeScreen extends BaseScreen {
    private static TradeScreen instance;
    private MenuItem[] rows;
    private String[] labels = {"Số lượng", "Loại tiền"};
    private int selectedRow = 0;

    public static TradeScreen getInstance() {
        if (instance == null) {
            instance = new TradeScreen();
        }
        return instance;
    }

    public TradeScreen() {
        this.panelWidth = GameCanvas.screenWidth > 160 ? GameCanvas.maxDialogWidth : GameCanvas.screenWidth;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelHeight = 3 * (lineHeight + 2) + 40;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        this.rows = new MenuItem[2];
        for (int i = 0; i < 2; i++) {
            this.rows[i] = new MenuItem();
            this.rows[i].x = this.panelX + 80;
            this.rows[i].y = this.panelY + 25 + i * (lineHeight + 4);
            this.rows[i].width = this.panelWidth - 90;
            this.rows[i].height = lineHeight + 2;
        }
        this.rows[0].setInputMode(1);
        this.rows[1].setText("Gold");
        this.rows[1].command = new Button("Chọn", new CurrencyMenuAction(this));
        this.leftCommand = new Button("Đóng", new CleanupAction(this));
        this.rightCommand = new Button("Đổi", new ExchangeCurrencyCommand(this));
    }

    /**
     * Opens the form over the current screen, which it returns to.
     */
    public final void open() {
        this.parent = GameCanvas.currentScreen;
        onShow();
    }

    public final void onShow() {
        focusRow(this.selectedRow);
        super.onShow();
    }

    /**
     * Clears the amount after a request.
     */
    public final void reset() {
        this.rows[0].setText("");
    }

    private void focusRow(int row) {
        this.selectedRow = row;
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].focused = i == row;
        }
        this.centerCommand = this.rows[row].command;
    }

    public final void update() {
        this.parent.update();
        this.rows[this.selectedRow].update();
    }

    public final void handleInput() {
        if (GameCanvas.pointerPressed) {
            for (int i = 0; i < this.rows.length; i++) {
                if (GameCanvas.isPointerIn(this.rows[i].x, this.rows[i].y, this.rows[i].width, this.rows[i].height)) {
                    focusRow(i);
                }
            }
        }
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.clearKeys();
            focusRow(1 - this.selectedRow);
        }
        super.handleInput();
    }

    public final void handleKey(int key) {
        this.rows[this.selectedRow].handleKey(key);
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, "Đổi Mcoin", this.panelX + this.panelWidth / 2, this.panelY + 5, 0xff0000, 0, 1);
        for (int i = 0; i < this.rows.length; i++) {
            TextRenderer.drawText(g, this.labels[i], this.panelX + 10, this.rows[i].y + 4, 0xffff00, 0, 4);
        }
        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i].paint(g);
        }
        super.paint(g);
    }

    static MenuItem[] getInputFields(TradeScreen screen) {
        return screen.rows;
    }
}
