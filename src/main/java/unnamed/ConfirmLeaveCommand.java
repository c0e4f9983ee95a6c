/*
 * Runs when the exit prompt is accepted: tells the server to log out, shows the start screen, then
 * clears the farm screen's state.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmLeaveCommand implements Action {
    private final ConfirmExitCommand owner;

    ConfirmLeaveCommand(ConfirmExitCommand confirmExitCommand) {
        this.owner = confirmExitCommand;
    }

    @Override
    public final void perform() {
        PacketSender.getInstance().sendLogout();
        GameCanvas.startScreen.onShow();
        FarmScreen.getInstance().resetState();
    }
}
