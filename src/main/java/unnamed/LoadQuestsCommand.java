/*
 * Quest menu entry: shows a wait dialog, then sends the quest list request to the server.
 */
package unnamed;

import main.GameCanvas;

final class LoadQuestsCommand implements Action {
    LoadQuestsCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().requestQuest();
    }
}
