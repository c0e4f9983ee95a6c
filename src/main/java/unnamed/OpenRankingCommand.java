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
        // Group is set to 0 first, so the reply to the request is matched to the level board.
        ShowMainMenuCommand.getOwner(this.owner).chatGroup = 0;
        if (GameData.getInstance().mapCache == null) {
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendShort(0);
            return;
        }
        ShowMainMenuCommand.getOwner(this.owner).showFriendLevels(GameData.getInstance().mapCache);
    }
}
