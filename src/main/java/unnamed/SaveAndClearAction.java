package unnamed;

// Dong man hinh roi goi don rac
final class SaveAndClearAction implements Action {

    SaveAndClearAction(PasswordFormScreen screen) {
        form = screen;
    }

    public final void perform() {
        // Closes the screen first, then asks the VM for a collection. The collection request is
        // only a hint.
        form.onExit();
        System.gc();
    }

    private final PasswordFormScreen form;

}
