/*
 * Leaves the change-password screen through onExit, then asks the runtime to run garbage
 * collection.
 */
package unnamed;

final class GarbageCollectAction implements Action {
    private final ChangePasswordScreen screen;

    GarbageCollectAction(ChangePasswordScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.onExit();
        System.gc();
    }
}
