package unnamed;

import main.GameCanvas;

/**
 * The storage password choices, shown when the server asks for them.
 */
final class StorageDialog {
    private static StorageDialog instance;

    /**
     * Made on first use and then kept.
     */
    static StorageDialog getInstance() {
        if (instance == null) {
            instance = new StorageDialog();
        }
        return instance;
    }

    /** The menu's Đóng leaves the password form back to the screen the choices show over. */
    final void show() {
        PasswordFormScreen form = PasswordFormScreen.getInstance();
        // The parent is set before the menu runs, so Đóng returns to this screen.
        form.parent = GameCanvas.currentScreen;
        new ShopPasswordMenu(form).perform();
    }
}
