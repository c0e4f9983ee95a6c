/*
 * Starts selling the warehouse item under the cursor. An out-of-range cursor asks the player to
 * pick an item. Otherwise the tab is mapped to an item kind on the ItemPanel singleton. Kinds 2,
 * 4, 5 and 6 are refused with a message; any other kind fills the panel with the item's label and
 * id, sets the warehouse as parent and shows the panel.
 */
package unnamed;

import main.GameCanvas;

final class SellItemAction implements Action {
    private final FarmMenu panel;

    SellItemAction(FarmMenu panel) {
        this.panel = panel;
    }

    public final void perform() {
        if (this.panel.screen.cursor < 0 || this.panel.screen.cursor >= this.panel.screen.pages[this.panel.screen.selectedTab].size()) {
            GameCanvas.showMessage("Vui lòng chọn vật phẩm");
            return;
        }
        ItemSlot item = (ItemSlot) this.panel.screen.pages[this.panel.screen.selectedTab].elementAt(this.panel.screen.cursor);
        // Tabs map in swapped pairs: 0→1, 1→0, 2→3, 3→2, 4→5, 5→4, 6→7. A tab above 6 keeps
        // whatever itemKind the panel held before.
        switch (this.panel.screen.selectedTab) {
            case 0:
                ItemPanel.getInstance().itemKind = 1;
                break;
            case 1:
                ItemPanel.getInstance().itemKind = 0;
                break;
            case 2:
                ItemPanel.getInstance().itemKind = 3;
                break;
            case 3:
                ItemPanel.getInstance().itemKind = 2;
                break;
            case 4:
                ItemPanel.getInstance().itemKind = 5;
                break;
            case 5:
                ItemPanel.getInstance().itemKind = 4;
                break;
            case 6:
                ItemPanel.getInstance().itemKind = 7;
        }
        // Tab 5 gives kind 4 and is refused here, while tab 2 gives kind 3 and goes on to the
        // panel.
        if (ItemPanel.getInstance().itemKind == 2 || ItemPanel.getInstance().itemKind == 5 || ItemPanel.getInstance().itemKind == 4 || ItemPanel.getInstance().itemKind == 6) {
            GameCanvas.showMessage("Vật phẩm này không thể bán");
        } else {
            ItemPanel.getInstance().itemName = item.label;
            ItemPanel.getInstance().itemId = item.id;
            ((ItemPanel) ItemPanel.getInstance()).parent = WarehouseScreen.getInstance();
            ItemPanel.getInstance().onShow();
        }
    }
}
