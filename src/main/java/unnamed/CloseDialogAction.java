/*
 * Closes the active dialog, but only if that dialog is the one this action was made for.
 */
package unnamed;

import main.GameCanvas;

/**
 * Closes the dialog it belongs to.
 */
public final class CloseDialogAction implements Action {
    private final ActionPanel dialog;

    public CloseDialogAction(ActionPanel dialog) {
        this.dialog = dialog;
    }

    public final void perform() {
        // A late press from a dialog that has since been replaced leaves the newer dialog open.
        if (GameCanvas.activeDialog == this.dialog) {
            GameCanvas.closeDialog();
        }
    }
}
