/*
 * Asks to collect coins from every plot. If collectCoinIndices finds none, it shows a message and
 * stops. Otherwise it asks for confirmation, quoting garden.rowCount Xu as the cost, with a
 * LeaveTableAction wrapping this action as the callback.
 */
package unnamed;

import main.GameCanvas;

final class BorrowMoneyAction implements Action {
    private final FarmScreen garden;

    BorrowMoneyAction(FarmScreen screen) {
        this.garden = screen;
    }

    public final void perform() {
        if (FarmScreen.collectCoinIndices(this.garden.plots).size() <= 0) {
            GameCanvas.showMessage("Chưa có tiền để lượm");
            return;
        }
        GameCanvas.showConfirm(new StringBuffer().append("Lượm tiền toàn bộ sẽ mất ").append(this.garden.rowCount).append(" ").append("Xu").append(", bạn có đồng ý không?").toString(), new LeaveTableAction(this));
    }
}
