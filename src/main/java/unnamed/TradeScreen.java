package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Exchange form: an amount and the currency it is taken from.
 */
public final class TradeScreen extends FormScreen {
    private static TradeScreen instance;

    public static TradeScreen getInstance() {
        if (instance == null) {
            instance = new TradeScreen();
        }
        return instance;
    }

    public TradeScreen() {
        // Two rows, the amount and the currency.
        super(new String[] {"Số lượng", "Loại tiền"}, 3 * (lineHeight + 2) + 40, 80);
        this.items[0].setInputMode(1);
        // Gold is the starting currency; "Chọn" opens the currency menu.
        this.items[1].setText("Gold");
        this.items[1].command = new Button("Chọn", new CurrencyMenuAction(this));
        this.leftCommand = new Button("Đóng", new CleanupAction(this));
        this.rightCommand = new Button("Đổi", new ExchangeCurrencyCommand(this));
    }

    /**
     * Opens the form over the current screen, which it returns to.
     */
    public final void open() {
        // Remembered before showing, so the form has a screen to return to.
        this.parent = GameCanvas.currentScreen;
        onShow();
    }

    /**
     * Clears the amount after a request.
     */
    public final void reset() {
        // Only the amount clears; the chosen currency stays.
        this.items[0].setText("");
    }

    public final void paint(Graphics g) {
        // The title and frame paint before the rows, so the rows sit on top.
        paintForm(g, "Đổi Mcoin");
        super.paint(g);
    }
}
