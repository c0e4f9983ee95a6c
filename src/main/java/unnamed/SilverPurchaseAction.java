package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Accepts the daily quest paying its Xu price; the balance is checked first.
 */
final class SilverPurchaseAction implements Action {
    private final QuestRewardCommand owner;

    SilverPurchaseAction(QuestRewardCommand owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Currency 1 is Xu; a balance equal to the price is enough.
        if (MainMidlet.m_myPlayerInfo.getCurrency(1) < this.owner.xu) {
            GameCanvas.showMessage("Bạn không đủ Xu để nhận nhiệm vụ");
        } else {
            // The wait shows only when the request is actually sent.
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendQuestAccept(1);
        }
    }
}
