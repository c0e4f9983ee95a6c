package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Accepts the daily quest paying its Gold price; the balance is checked first.
 */
final class GoldPurchaseAction implements Action {
    private final QuestRewardCommand owner;

    GoldPurchaseAction(QuestRewardCommand owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Currency 0 is Gold, as the lobby's money line shows. A short balance stops here, before
        // anything is sent.
        if (MainMidlet.m_myPlayerInfo.getCurrency(0) < this.owner.gold) {
            GameCanvas.showMessage("Bạn không đủ Gold để nhận nhiệm vụ");
        } else {
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendQuestAccept(0);
        }
    }
}
