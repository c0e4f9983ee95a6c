package unnamed;

import main.GameCanvas;

final class SendTypeOneAction implements Action {
    SendTypeOneAction(ShopPasswordMenu menu) {
    }

    /**
     * Sets up the password form in mode 1, creating a storage password.
     */
    public final void perform() {
        // Mode 1 creates the password; 3 changes it and 4 opens a locked storage.
        PasswordFormScreen.getInstance().setup(1, GameCanvas.currentScreen);
    }
}
