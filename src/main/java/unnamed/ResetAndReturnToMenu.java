package unnamed;

final class ResetAndReturnToMenu implements Action {
	private final LuckyWheelScreen screen;

	ResetAndReturnToMenu(LuckyWheelScreen screen) {
		this.screen = screen;
	}

	/**
	 * Closes the wheel, then opens the trade screen with the wheel as its return target.
	 */
	public final void perform() {
		this.screen.close();
		((TradeScreen) TradeScreen.getInstance()).parent = LuckyWheelScreen
				.getInstance();

		TradeScreen.getInstance().show();
	}
}
