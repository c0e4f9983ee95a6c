/*
 * About entry: shows GameImages.introText in a message dialog and does nothing else.
 */
package unnamed;

import main.GameCanvas;

final class ShowAboutCommand implements Action {
    ShowAboutCommand(MainMenuScreen mainMenuScreen) {
    }

    @Override
    public final void perform() {
        GameCanvas.showMessage(GameImages.introText);
    }
}
