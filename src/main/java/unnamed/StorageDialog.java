package unnamed;

/**
 * The storage password choices, shown when the server asks for them.
 */
final class StorageDialog {
    private static StorageDialog instance;

    static StorageDialog getInstance() {
        if (instance == null) {
            instance = new StorageDialog();
        }
        return instance;
    }

    final void show() {
        new ShopPasswordMenu(PasswordFormScreen.getInstance()).perform();
    }
}
