/*
 * Puts the login screen in register mode with hideFields cleared, focuses only the account field
 * and makes its command the left soft key.
 */
package unnamed;

final class ConfirmRightAction implements Action {
	private final LoginScreen screen;

	ConfirmRightAction(LoginScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		screen.registerMode = true;
		screen.hideFields = false;
		screen.retypeField.focused = false;
		screen.passwordField.focused = false;
		screen.accountField.focused = true;
		screen.leftCommand = screen.accountField.command;
		// Swaps the y values so the account field ends above the password field, the reverse of
		// ConfirmLeftAction's order.
		if (screen.accountField.y > screen.passwordField.y) {
			int temp = screen.passwordField.y;
			screen.passwordField.y = screen.accountField.y;
			screen.accountField.y = temp;
		}

		screen.resetPositions();
	}
}
