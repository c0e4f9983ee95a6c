package unnamed;

import main.GameCanvas;

/**
 * Switches the ranking list to category 3; if that list is not loaded yet, requests it from the
 * server and waits instead of showing stale items.
 */
final class StateSwitchToWaiting implements Action {
    private final ProfileMenuAction menu;

    StateSwitchToWaiting(ProfileMenuAction menu) {
        this.menu = menu;
    }

    @Override
    public final void perform() {
        if (this.menu.farm.rankingBoard != 3) {
            if (GameData.getInstance().masterRanking == null) {
                InventoryScreen.getInstance().reset();
                GameCanvas.showMessage("Xin chờ");
                // The category is set before sending so the reply is matched to category 3 and a
                // repeated tap does nothing.
                this.menu.farm.rankingBoard = 3;
                PacketSender.getInstance().requestRanking(this.menu.farm.rankingBoard);
                return;
            }
            this.menu.farm.showRanking(GameData.getInstance().masterRanking);
        }
    }
}
