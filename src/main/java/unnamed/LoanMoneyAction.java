package unnamed;

final class LoanMoneyAction implements Action {
	final FarmScreen screen;

	LoanMoneyAction(FarmScreen screen) {
		this.screen = screen;
	}

	/**
	 * A plot with coins sends a request for them. Otherwise a red "Hết rồi" floats above its grid cell
	 * (6 columns, row i/6).
	 */
	public final void perform() {
		int i = this.screen.cursor[0];
		if (this.screen.plots[i].isBusy()) {
			PacketSender.getInstance().sendCollectCoins(this.screen.ownerId, i);
		} else {
			int x = this.screen.colX[i % 6];
			int y = this.screen.rowY[i / 6];
			new TextBubble().start("Hết rồi", x - 20,
					y - 20, 16711680,
					0);

		}
		// The selected command is replaced whichever branch ran.
		this.screen.selectedCommand = new Button("Lượm tiền",
				new ShowSubmenuCommand(this));
	}
}
