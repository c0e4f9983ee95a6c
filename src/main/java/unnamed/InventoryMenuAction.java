/*
 * Clears the screen's selected item, then lists each owned pot with its quantity in a popup menu
 * near the bottom of the screen. With no pots it shows a message instead.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class InventoryMenuAction implements Action {
    final FarmScreen owner;

    InventoryMenuAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector items = new Vector();
        this.owner.selectedItem = null;
        int count = GameData.getInstance().potList.size();

        for (int i = 0; i < count; ++i) {
            OwnedItem sprite = (OwnedItem) GameData.getInstance().potList.elementAt(i);
            // Each entry's SelectItemAction is bound to its own pot, so choosing it acts on that
            // pot.
            items.addElement(new ItemMenuEntry(this, sprite.label + "(" + sprite.quantity + ")", new SelectItemAction(this, sprite), sprite));
        }

        if (items.size() > 0) {
            GameCanvas.popupMenu.show(items, GameCanvas.screenWidth, GameCanvas.screenHeight - 65, 32);
        } else {
            GameCanvas.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new CloseNoticeAction(this));
        }
    }
}
