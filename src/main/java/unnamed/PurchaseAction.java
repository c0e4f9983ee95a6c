/*
 * Closes the dialog, then checks the player's Xu balance against the owner's cost. If it is
 * enough, sends the quest completion; otherwise shows a message.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class PurchaseAction implements Action {
    private final RewardHintTask owner;

    PurchaseAction(RewardHintTask owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.closeDialog();
        if (MainMidlet.m_myPlayerInfo.amounts[1] < this.owner.cost) {
            GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        } else {
            PacketSender.getInstance().sendQuestCompletion();
            // The cost is taken from the local balance right after sending, and refresh redraws
            // it.
            MainMidlet.m_myPlayerInfo.amounts[1] -= this.owner.cost;
            GameCanvas.refresh();
        }
    }
}
