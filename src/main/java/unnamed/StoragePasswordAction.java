package unnamed;

import main.GameCanvas;

final class StoragePasswordAction implements Action {
    StoragePasswordAction(ServerMessageHandler handler) {
    }

    /**
     * Opens the password form for the locked storage.
     */
    public final void perform() {
        // Closed first, before currentScreen is read for mode 4.
        GameCanvas.closeDialog();
        PasswordFormScreen.getInstance().setup(4, GameCanvas.currentScreen);
    }
}
