/*
 * Closes any open dialog, passes the stored link to the platform, then ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.MainMidlet;
import main.GameCanvas;

/**
 * Opens the URL held in FarmScreen.linkUrl through the platform, then ends the MIDlet.
 */
final class OpenBrowserCommand implements Action {
    OpenBrowserCommand(FarmScreen farmScreen) {
    }

    @Override
    public final void perform() {
        try {
            GameCanvas.closeDialog();
            MainMidlet.instance.platformRequest(FarmScreen.linkUrl);
            MainMidlet.instance.notifyDestroyed();
            return;
        }
        catch (ConnectionNotFoundException connectionNotFoundException) {
            connectionNotFoundException.printStackTrace();
            return;
        }
    }
}
