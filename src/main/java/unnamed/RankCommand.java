/*
 * Opens CardState with the current screen stored as its parent, which is set before onShow is
 * called.
 */
package unnamed;

import main.GameCanvas;

final class RankCommand implements Action {

    RankCommand(MainMenuScreen mainMenuScreen) {
    }

    @Override
    public final void perform() {
        CardState.getInstance().parent = GameCanvas.currentScreen;
        CardState.getInstance().onShow();
    }
}
