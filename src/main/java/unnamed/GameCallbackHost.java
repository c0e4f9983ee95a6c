package unnamed;

import main.GameCanvas;

/**
 * The farm menu's Thoát entry: after confirmation, goes back to the lobby.
 */
final class GameCallbackHost implements Action {
    GameCallbackHost(ShowMainMenuCommand owner) {
    }

    public final void perform() {
        // Nothing leaves until the player confirms; ResetAllAction does the return.
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new ResetAllAction(this));
    }
}
