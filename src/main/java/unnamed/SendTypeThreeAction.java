package unnamed;

import main.GameCanvas;

final class SendTypeThreeAction implements Action {
    SendTypeThreeAction(ShopPasswordMenu menu) {
    }

    /**
     * Sets up the password form in mode 3, changing the storage password.
     */
    public final void perform() {
        // The same form as mode 1, with only the mode changed.
        PasswordFormScreen.getInstance().setup(3, GameCanvas.currentScreen);
    }
}
