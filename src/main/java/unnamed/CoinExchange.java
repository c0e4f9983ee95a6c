package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Mcoin exchange terms sent by the server, and the reply to an exchange.
 */
public final class CoinExchange {
    private static CoinExchange instance;
    /** One row per currency, Gold then Xu: three rate bytes each. */
    public byte[][] rates = new byte[2][3];
    public short fee;
    public String feeText = "";

    public static CoinExchange getInstance() {
        if (instance == null) {
            instance = new CoinExchange();
        }
        return instance;
    }

    /**
     * A result of 1 carries the new Mcoin balance; the text is the server's.
     */
    public final void onExchangeResult(short mcoin, byte result, String text) {
        if (result == 1) {
            MainMidlet.m_myPlayerInfo.colors[2] = mcoin;
        }
        GameCanvas.showMessage(text);
    }
}
