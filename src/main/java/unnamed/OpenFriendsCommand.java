/*
 * Shows the friend list, first fetching it from the server when GameData has none cached.
 */
package unnamed;

import main.GameCanvas;

final class OpenFriendsCommand implements Action {
    private final ShowMainMenuCommand owner;

    OpenFriendsCommand(ShowMainMenuCommand showMainMenuCommand) {
        this.owner = showMainMenuCommand;
    }

    @Override
    public final void perform() {
        // A null list means nothing is cached yet, so this call only shows the wait dialog, sends
        // the request and returns.
        if (GameData.getInstance().friendList == null) {
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().requestFriends();
            return;
        }
        this.owner.owner.showFriends(GameData.getInstance().friendList);
    }
}
