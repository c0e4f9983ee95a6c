/*
 * Switches the login screen to its shorter layout: sets hideFields, focuses only the account field
 * and makes the account field's command the left soft key.
 */
package unnamed;

final class ConfirmLeftAction implements Action {
	private final LoginScreen screen;

	ConfirmLeftAction(LoginScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		screen.hideFields = true;
		screen.retypeField.focused = false;
		screen.passwordField.focused = false;
		screen.accountField.focused = true;
		screen.leftCommand = screen.accountField.command;
		// Swaps the y values so the account field ends below the password field, and then
		// positions are recomputed.
		if (screen.accountField.y < screen.passwordField.y) {
			int temp = screen.passwordField.y;
			screen.passwordField.y = screen.accountField.y;
			screen.accountField.y = temp;
		}

		screen.resetPositions();
	}
}
