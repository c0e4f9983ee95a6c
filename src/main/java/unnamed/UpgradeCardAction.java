/*
 * When the player holds any upgrade cards, it asks a confirm question with two commands for the
 * answers. Otherwise it sends an upgrade request for the pot under the cursor, passing -1.
 */
package unnamed;

import main.GameCanvas;

final class UpgradeCardAction implements Action {
    final FarmScreen owner;

    UpgradeCardAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GameData.getInstance().countUpgradeCards() > 0) {
            GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n d\u00f9ng th\u1ebb n\u00e2ng c\u1ea5p kh\u00f4ng ?", new BoardListCommand(this), new BoardSelectCommand(this));
        } else {
            PacketSender.getInstance().sendUpgradePot(0, this.owner.cursor[0], -1);
        }
    }
}
