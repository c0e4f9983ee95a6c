package unnamed;

import main.GameCanvas;

final class ClearSelectionAction2 implements Action {
    ClearSelectionAction2(ProfileMenuAction menu) {
    }

    public final void perform() {
        GameCanvas.closeMenu();
    }
}
