/*
 * Closes the open menu and returns the FarmScreen to its idle state, with nothing selected and the
 * menu command on the left soft key.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ResetViewAction implements Action {
	private final FarmScreen owner;

    ResetViewAction(FarmScreen owner) {
        this.owner = owner;
    }

	public final void perform() {
		GameCanvas.closeMenu();
		this.owner.selectedItem = null;
		this.owner.selectedCommand = null;
		this.owner.leftCommand = this.owner.menuCommand;
		// Own farm gets functions, anyone else's gets home.
		if (this.owner.ownerId == MainMidlet.m_myPlayerInfo.id) {
			this.owner.rightCommand = this.owner.functionsCommand;
		} else {
			this.owner.rightCommand = this.owner.homeCommand;
		}
	}

}
