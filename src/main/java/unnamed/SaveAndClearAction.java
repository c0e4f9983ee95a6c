package unnamed;

// Dong man hinh roi goi don rac
final class SaveAndClearAction implements Action {

    SaveAndClearAction(PasswordFormScreen screen) {
        sc1 = screen;
    }

    public final void perform() {
        // Closes the screen first, then asks the VM for a collection. The collection request is
        // only a hint.
        sc1.onExit();
        System.gc();
    }

    private final PasswordFormScreen sc1;

}
