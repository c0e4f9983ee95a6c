/*
 * Shows a yes/no prompt about moving to the forum, passing a ConnectAction2 as the follow-up.
 */
package unnamed;

final class ForumPromptAction implements Action {
	ForumPromptAction(LoginScreen screen) {
	}

	public final void perform() {
		main.GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ConnectAction2(this));
	}
}
