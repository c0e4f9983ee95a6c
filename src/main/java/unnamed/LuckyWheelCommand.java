package unnamed;

import main.GameCanvas;

/**
 * Opens the lucky wheel screen.
 */
final class LuckyWheelCommand implements Action {

    LuckyWheelCommand(MainMenuScreen mainMenuScreen) {
    }

    @Override
    public final void perform() {
        // The wheel is drawn over the screen it was opened from.
        CardState.getInstance().parent = GameCanvas.currentScreen;
        CardState.getInstance().onShow();
    }
}
