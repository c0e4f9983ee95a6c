/*
 * Asks the player to confirm leaving, handing a RefreshPanelAction2 to the confirm dialog; nothing
 * else happens here.
 */
package unnamed;

import main.GameCanvas;

final class ExitConfirmCommand implements Action {
    private final LoginScreen screen;

    ExitConfirmCommand(final LoginScreen loginScreen) {
        this.screen = loginScreen;
    }

    public final void perform() {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new RefreshPanelAction2(this));
    }

}
