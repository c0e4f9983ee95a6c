/*
 * Leaves the register screen it was built with, through its onExit.
 */
package unnamed;

final class CloseRegisterAction implements Action {
    private final RegisterScreen screen;

    CloseRegisterAction(RegisterScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.onExit();
    }
}
