package unnamed;

import main.GameCanvas;

final class ResumeHandler implements Action {
	private final PauseMenu owner;

    ResumeHandler(PauseMenu owner) {
        this.owner = owner;
    }

	/**
	 * Marks the paused screen as resumed and restarts it before the canvas is restored, then
	 * asks for the storage.
	 */
	public final void perform() {
		this.owner.resumed = true;
		this.owner.start();
		GameCanvas.restore();
		FarmScreen.getInstance();
		FarmScreen.requestStorage();
	}
}
