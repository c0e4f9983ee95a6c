package unnamed;

import main.GameCanvas;

/**
 * Closes the notice about the bet limit; the stake being edited stays as it was.
 */
final class Callback implements Action {
    /**
     * Only closes the dialog; the action passed in is not kept.
     */
    Callback(PlaceAction action) {
    }

    public final void perform() {
        GameCanvas.closeDialog();
    }
}
