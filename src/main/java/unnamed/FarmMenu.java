/*
 * Opens a three-button popup for the warehouse screen to give to a friend, sell an item or close;
 * each action gets this menu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Mo menu tang ban be, ban vat pham
final class FarmMenu implements Action {
    final WarehouseScreen screen;

    FarmMenu(WarehouseScreen w) {
        this.screen = w;
    }

    public final void perform() {
        Vector v = new Vector();

        v.addElement(new Button("Tặng bạn bè", new GiveItemAction(this)));
        v.addElement(new Button("Bán vật phẩm", new SellItemAction(this)));
        v.addElement(new Button("Đóng", new RefreshAction2(this)));
        GameCanvas.popupMenu.show(v, 1);
    }
}
