/*
 * Closes the card screen, then shows TradeScreen after setting the CardState singleton as its
 * parent.
 */
package unnamed;

final class ResetAndReturnToMenu implements Action {
	private final CardState screen;

	ResetAndReturnToMenu(CardState screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.close();
		// The parent is assigned before onShow, so the screen already has it when it is shown.
		TradeScreen.getInstance().parent = CardState
				.getInstance();

		TradeScreen.getInstance().onShow();
	}
}
