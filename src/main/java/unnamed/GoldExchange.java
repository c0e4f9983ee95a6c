package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Gold and Xu exchange terms sent by the server, and the reply to an exchange.
 */
public final class GoldExchange {
    private static GoldExchange instance;
    /** One rate per currency, Gold then Xu. */
    public byte[] rates = new byte[2];
    public short fee;
    public String feeText = "";

    public static GoldExchange getInstance() {
        if (instance == null) {
            instance = new GoldExchange();
        }
        return instance;
    }

    /**
     * A result of 1 carries the new Gold and Xu balances.
     */
    public final void onExchangeResult(int gold, int xu, byte result) {
        if (result == 1) {
            MainMidlet.m_myPlayerInfo.colors[0] = gold;
            MainMidlet.m_myPlayerInfo.colors[1] = xu;
            GameCanvas.showMessage("Chuyển đổi thành công");
        } else {
            GameCanvas.showMessage("Chuyển đổi không thành công");
        }
    }
}
