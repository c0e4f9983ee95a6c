package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ResetViewAction implements Action {
	private final FarmScreen owner;

    ResetViewAction(FarmScreen owner) {
        this.owner = owner;
    }

	/**
	 * Closes any open menu and clears the selection. The right command depends on the viewer: the
	 * owner gets functions, and a visitor gets home.
	 */
	public final void perform() {
		GameCanvas.closeMenu();
		FarmScreen.setSelectedItem(this.owner, null);
		FarmScreen.setSelectedCommand(this.owner, null);
		this.owner.leftCommand = FarmScreen.getMenuCommand(this.owner);
		if (this.owner.ownerId == MainMidlet.m_myPlayerInfo.id) {
			this.owner.rightCommand = FarmScreen.getFunctionsCommand(this.owner);
		} else {
			this.owner.rightCommand = FarmScreen.getHomeCommand(this.owner);
		}
	}

}
