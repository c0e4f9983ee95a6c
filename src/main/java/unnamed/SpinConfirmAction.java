package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Sends the wheel's bets when the player can pay the stake in gold and the fee in Xu; otherwise
 * offers the exchange instead.
 */
final class SpinConfirmAction implements Action {
    final ConfirmPlayAgain owner;

    SpinConfirmAction(ConfirmPlayAgain owner) {
        this.owner = owner;
    }

    public final void perform() {
        CardState screen = this.owner.screen;
        // A shortfall in either one, gold for the stake or Xu for the fee, offers the exchange;
        // equal balances pass.
        if (MainMidlet.m_myPlayerInfo.getCurrency(GameItem.CURRENCY_GOLD) < screen.totalBet
                || MainMidlet.m_myPlayerInfo.getCurrency(GameItem.CURRENCY_XU) < screen.spinFee) {
            // The exchange offer is handed this action, and no bets are sent.
            GameCanvas.showConfirm("Bạn không đủ tiền, bạn có muốn đổi Mcoin không?", new ConnectCommand(this));
            return;
        }
        GameCanvas.showWaiting("Xin chờ");
        // The bets and their total go out together; the fee is not sent.
        PacketSender.getInstance().sendWheelSpin(screen.bets, screen.totalBet);
    }
}
