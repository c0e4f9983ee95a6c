/*
 * Accepts the quest directly when it pays nothing. Otherwise it shows a menu with a button for
 * each positive reward amount plus a close button. The FarmScreen argument is not kept.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class QuestRewardCommand implements Action {
    final int gold;
    final int xu;

    QuestRewardCommand(final FarmScreen farmScreen, final int gold, final int xu) {
        this.gold = gold;
        this.xu = xu;
    }

    @Override
    public final void perform() {
        // Both amounts zero sends the accept packet at once. Gold 50 with xu 0 instead shows a 50
        // Gold button and the close button.
        if (this.gold == 0 && this.xu == 0) {
            PacketSender.getInstance().sendQuestAccept();
        } else {
            final Vector v = new Vector();
            if (this.gold > 0) {
                v.addElement(new Button(new StringBuffer().append(this.gold)
                        .append(" ").append("Gold").toString(),
                        new GoldPurchaseAction(this)));
            }
            if (this.xu > 0) {
                v.addElement(new Button(new StringBuffer().append(this.xu)
                        .append(" ").append("Xu").toString(),
                        new SilverPurchaseAction(this)));
            }
            v.addElement(new Button("Đóng", new CloseScreenAction(this)));
            GameCanvas.showMenu("Nhận nhiệm vụ", v);
        }
    }
}
