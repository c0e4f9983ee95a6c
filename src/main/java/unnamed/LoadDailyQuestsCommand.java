/*
 * Daily-quest menu entry: shows a wait dialog, then asks the server for the daily quest list.
 */
package unnamed;

import main.GameCanvas;

final class LoadDailyQuestsCommand implements Action {

    LoadDailyQuestsCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().requestDailyQuest();
    }
}
