/*
 * Opens the popup menu with the owner's action button first, which tab 0 leaves out, followed by a
 * button wired to DismissAction2.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowCloseMenuTask implements Action {
    final PetManager owner;

    ShowCloseMenuTask(PetManager owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector items = new Vector();
        if (this.owner.selectedTab != 0) {
            items.addElement(this.owner.actionButton);
        }
        items.addElement(new Button("Đóng", new DismissAction2(this)));
        GameCanvas.popupMenu.show(items, 0);
    }
}
