package unnamed;

import main.GameCanvas;

/**
 * Switches the ranking list to category 2; if that list is not loaded yet, requests it from the
 * server and waits instead of showing stale items.
 */
final class StateSwitchToTwo implements Action {
    private final ProfileMenuAction menu;

    StateSwitchToTwo(ProfileMenuAction menu) {
        this.menu = menu;
    }

    @Override
    public final void perform() {
        if (this.menu.farm.rankingBoard != 2) {
            if (GameData.getInstance().tycoonRanking == null) {
                InventoryScreen.getInstance().reset();
                GameCanvas.showMessage("Xin chờ");
                // The category is set before sending so the reply is matched to category 2 and a
                // repeated tap does nothing.
                this.menu.farm.rankingBoard = 2;
                PacketSender.getInstance().requestRanking(this.menu.farm.rankingBoard);
                return;
            }
            this.menu.farm.showRanking(GameData.getInstance().tycoonRanking);
        }
    }
}
