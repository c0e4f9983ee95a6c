/*
 * Checks the exchange form on the trade screen and, if the input is valid, asks for confirmation
 * before passing the currency index and amount to PlotSelectAction. Field 0 holds the amount text
 * and field 1 holds the currency name.
 */
package unnamed;

import main.MainMidlet;
import main.GameCanvas;

final class ExchangeCurrencyCommand implements Action {
    final TradeScreen owner;

    ExchangeCurrencyCommand(TradeScreen tradeScreen) {
        this.owner = tradeScreen;
    }

    @Override
    public final void perform() {
        String currencyName = this.owner.items[1].getText();
        String[] currencyNames = new String[]{"Gold", "Xu"};
        // Any name other than exactly "Gold" selects index 1 (Xu), so the index always fits
        // currencyNames.
        int currency = currencyName.equals("Gold") ? 0 : 1;
        if (this.owner.items[0].getText() != null && !this.owner.items[0].getText().trim().equals("")) {
            int amount;
            try {
                amount = Integer.parseInt(this.owner.items[0].getText());
            }
            catch (Throwable throwable) {
                GameCanvas.showMessage("Số " + currencyNames[currency] + " lớn hơn số " + currencyNames[currency] + " đã có");
                return;
            }
            if (amount <= 0) {
                GameCanvas.showMessage("Số tiền chuyển đổi phải lớn hơn 0");
                return;
            }
            if (MainMidlet.m_myPlayerInfo.amounts[currency] < amount) {
                GameCanvas.showMessage("Số " + currencyNames[currency] + " lớn hơn số " + currencyNames[currency] + " đã có");
                return;
            }
            GameCanvas.showConfirm("Bạn thực sự muốn chuyển đổi  " + amount + " " + currencyNames[currency] + "", new PlotSelectAction(this, currency, amount));
            return;
        }
        GameCanvas.showMessage("Số " + currencyNames[currency] + " không hợp lệ");
    }
}
