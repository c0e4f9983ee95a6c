/*
 * Builds the farm screen's action popup with three fixed entries and one optional entry, then
 * shows it with mode 1; each entry's action is built with this command.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowActionMenuCommand implements Action {
    final FarmScreen owner;

    ShowActionMenuCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        Vector vector = new Vector();
        vector.addElement(new Button("Hàng Loạt", new OpenPlantMenu(this)));
        vector.addElement(new Button("Trang trí", new CheckNextTurn(this)));
        vector.addElement(new Button("Vật nuôi", new FeedMenuAction(this)));
        // The VIP entry is added only when GameConstants.key is zero or more, so a negative key
        // gives a three-entry menu.
        if (GameConstants.key >= 0) {
            vector.addElement(new Button("Đăng ký VIP", new WaitAndLoadAction(this)));
        }
        GameCanvas.popupMenu.show(vector, 1);
    }
}
