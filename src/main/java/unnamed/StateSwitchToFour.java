package unnamed;

import main.GameCanvas;

/**
 * Switches the ranking list to category 4; if that list is not loaded yet, requests it from the
 * server and waits instead of showing stale items.
 */
final class StateSwitchToFour implements Action {
    private final ProfileMenuAction menu;

    StateSwitchToFour(ProfileMenuAction menu) {
        this.menu = menu;
    }

    @Override
    public final void perform() {
        if (this.menu.farm.rankingBoard != 4) {
            if (GameData.getInstance().eventRanking == null) {
                InventoryScreen.getInstance().reset();
                GameCanvas.showMessage("Xin chờ");
                // The category is set before sending so the reply is matched to category 4 and a
                // repeated tap does nothing.
                this.menu.farm.rankingBoard = 4;
                PacketSender.getInstance().requestRanking(this.menu.farm.rankingBoard);
                return;
            }
            this.menu.farm.showRanking(GameData.getInstance().eventRanking);
        }
    }
}
