package unnamed;

import main.GameCanvas;

/**
 * Shows cached level data, or requests it and waits when not loaded.
 */
final class OpenRankingCommand implements Action {
    private final ShowMainMenuCommand owner;

    OpenRankingCommand(ShowMainMenuCommand showMainMenuCommand) {
        this.owner = showMainMenuCommand;
    }

    @Override
    public final void perform() {
        if (GameData.getInstance().levelRanking == null) {
            // the reply is stored and titled by the group, so it is set before asking
            this.owner.owner.rankingBoard = 0;
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().requestRanking(0);
            return;
        }
        // Group is reset to 0 before the list is shown.
        this.owner.owner.rankingBoard = 0;
        this.owner.owner.showRanking(GameData.getInstance().levelRanking);
    }
}
