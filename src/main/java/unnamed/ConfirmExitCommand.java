/*
 * Asks the player to confirm leaving; only the confirm dialog's accept action,
 * ConfirmLeaveCommand, actually logs out.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmExitCommand implements Action {
    private final MainMenuScreen owner;

    ConfirmExitCommand(MainMenuScreen mainMenuScreen) {
        this.owner = mainMenuScreen;
    }

    @Override
    public final void perform() {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new ConfirmLeaveCommand(this));
    }
}
