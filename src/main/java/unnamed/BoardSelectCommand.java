/*
 * Closes the menu, then sends an upgrade-pot request with 0, the first cursor entry of
 * owner.owner, and -1.
 */
package unnamed;

import main.GameCanvas;

final class BoardSelectCommand implements Action {
    private final UpgradeCardAction owner;

    BoardSelectCommand(UpgradeCardAction upgradeCardAction) {
        this.owner = upgradeCardAction;
    }

    @Override
    public final void perform() {
        GameCanvas.closeMenu();

        PacketSender.getInstance().sendUpgradePot(0,
                owner.owner.cursor[0], -1);
    }
}
