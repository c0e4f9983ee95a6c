package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Chọn" on the verses to arrange: offers to arrange the chosen one.
 */
final class ConfirmComboAction implements Action {
    ConfirmComboAction(FarmScreen farm) {
    }

    public final void perform() {
        Vector entries = new Vector();
        // A single entry, so the popup offers only arranging.
        entries.addElement(new Button("Xếp chữ", new ConfirmListener(this)));
        GameCanvas.popupMenu.show(entries, 0);
    }
}
