package unnamed;

import main.GameCanvas;

final class CloseMenuAction implements Action {
    CloseMenuAction(ManageListMenuAction menu) {
    }

    public final void perform() {
        GameCanvas.closeMenu();
    }
}
