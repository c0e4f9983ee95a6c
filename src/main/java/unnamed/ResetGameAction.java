/*
 * Releases the storage screen, asks the farm screen for storage data again, and then reopens the
 * warehouse on the page that was selected.
 */
package unnamed;

final class ResetGameAction implements Action {
	private final StorageScreen screen;

	ResetGameAction(StorageScreen storageScreen) {
		screen = storageScreen;
	}

	public final void perform() {
		screen.release();
		FarmScreen.getInstance();
		FarmScreen.requestStorage();
		WarehouseScreen.getInstance().selectTab(screen.selectedPage);
	}
}
