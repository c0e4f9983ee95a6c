package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Mo menu chon vat pham trong danh sach; neu rong thi bao mua tai cua hang
final class PlantSeedMenu implements Action {

    PlantSeedMenu(FarmScreen f) {
        this.farm = f;
    }

    /**
     * Builds one menu entry per item in seedList, labelled as name(quantity), and shows them in
     * the action panel.
     */
    public final void perform() {
        Vector items = new Vector();
        int seedCount = GameData.getInstance().seedList.size();
        // Clears the farm's selection before the menu opens, so no choice left over from earlier
        // stays active.
        farm.selectedItem = null;
        for (int i = 0; i < seedCount; i++) {
            PlayerTimer s = (PlayerTimer) GameData.getInstance().seedList.elementAt(i);
            items.addElement(new DrawableMenuItem(this, (new StringBuffer()).append(s.label).append("(").append(s.quantity).append(")").toString(), new SelectSeedAction(this, s), s));
        }

        // An empty list gets a message pointing to the shop in place of an empty menu.
        if (items.size() > 0) {
            GameCanvas.popupMenu.show(items, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
        } else {
            GameCanvas.showMessage("Vui lòng mua tại cửa hàng", new SeedShopAction(this));
        }
    }

    

    final FarmScreen farm;
}
