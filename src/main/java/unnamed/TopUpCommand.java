/*
 * Top-up entry: asks the server for top-up choices, then shows a wait dialog.
 */
package unnamed;

import main.GameCanvas;

final class TopUpCommand
implements Action {
    TopUpCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        PacketSender.getInstance().requestTopUpChoices();
        GameCanvas.showWaiting("Xin chờ");
    }
}
