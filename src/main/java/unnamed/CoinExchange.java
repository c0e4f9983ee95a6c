package unnamed;

import main.GameCanvas;

/**
 * The Mcoin wheel's terms as the server sends them: three rate bytes per bet button and the fee in
 * Mcoin; its result comes with the server's text.
 */
final class CoinExchange {
    private static CoinExchange instance;
    /**
     * Eight bet buttons with three rate bytes each, as the server sends them.
     */
    public byte[][] rates = new byte[8][3];
    public short fee;
    public String feeText = "";

    static CoinExchange getInstance() {
        if (instance == null) {
            instance = new CoinExchange();
        }
        return instance;
    }

    /**
     * Amount and result are not used; only the server's text is shown.
     */
    public final void onExchangeResult(short amount, byte result, String text) {
        GameCanvas.showMessage(text);
    }
}
