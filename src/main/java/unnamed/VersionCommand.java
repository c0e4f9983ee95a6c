/*
 * Shows a message with the game name and version, separated by a single space.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class VersionCommand implements Action {
    VersionCommand(LoginScreen loginScreen) {
    }

    public final void perform() {
        GameCanvas.showMessage(new StringBuffer()
                .append(GameImages.gameName).append(" ")
                .append(MainMidlet.version).toString());
    }
}
