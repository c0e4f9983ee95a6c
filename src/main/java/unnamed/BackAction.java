/*
 * Back handler: closes the storage screen's open panel and resets quantity to 1, or releases the
 * screen when none is open.
 */
package unnamed;

final class BackAction implements Action {
	private final StorageScreen screen;

	BackAction(StorageScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		if (screen.open) {
			screen.open = false;
			StorageScreen.getInstance().quantity = 1;
		} else {
			screen.release();
		}
	}
}
