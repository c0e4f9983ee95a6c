/*
 * Menu action that opens the change-password screen through its onShow.
 */
package unnamed;

final class OpenChangePasswordAction implements Action {
    OpenChangePasswordAction(MainMenuScreen owner) {
    }

    public final void perform() {
        ChangePasswordScreen.getInstance().onShow();
    }
}
