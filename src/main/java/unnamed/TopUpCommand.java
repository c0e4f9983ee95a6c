package unnamed;

import main.GameCanvas;

/**
 * Sends the top-up request, then shows the waiting dialog.
 */
final class TopUpCommand
implements Action {
    TopUpCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().requestTopUp();
        GameCanvas.showWaiting("Xin chờ");
    }
}
