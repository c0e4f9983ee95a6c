/*
 * Starts gifting the warehouse item under the cursor. Tab 3 is refused with a message. On any
 * other tab, an out-of-range cursor asks the player to pick an item. Otherwise the tab is mapped
 * to an item kind, and the GiftFriendScreen singleton receives that kind, the item's label and id,
 * and the warehouse screen as parent before it is shown.
 */
package unnamed;

import main.GameCanvas;

final class GiveItemAction implements Action {
    private final FarmMenu panel;

    GiveItemAction(FarmMenu panel) {
        this.panel = panel;
    }

    public final void perform() {
        if (this.panel.screen.selectedTab != 3) {
            // A cursor of -1 or an empty page of size 0 stops here, so the elementAt call below
            // always gets a valid index.
            if (this.panel.screen.cursor < 0 || this.panel.screen.cursor >= this.panel.screen.pages[this.panel.screen.selectedTab].size()) {
                GameCanvas.showMessage("Vui lòng chọn vật phẩm");
                return;
            }
            // Each page entry is cast to ItemSlot for its label and id.
            ItemSlot item = (ItemSlot) this.panel.screen.pages[this.panel.screen.selectedTab].elementAt(this.panel.screen.cursor);
            // Same swapped tab-to-type mapping as selling; a tab not listed leaves the previous
            // itemKind.
            switch (this.panel.screen.selectedTab) {
                case 0:
                    GiftFriendScreen.getInstance().itemKind = 1;
                    break;
                case 1:
                    GiftFriendScreen.getInstance().itemKind = 0;
                    break;
                case 2:
                    GiftFriendScreen.getInstance().itemKind = 3;
                    break;
                case 3:
                    GiftFriendScreen.getInstance().itemKind = 2;
                    break;
                case 4:
                    GiftFriendScreen.getInstance().itemKind = 5;
                    break;
                case 5:
                    GiftFriendScreen.getInstance().itemKind = 4;
                    break;
                case 6:
                    GiftFriendScreen.getInstance().itemKind = 7;
            }
            GiftFriendScreen.getInstance().itemName = item.label;
            GiftFriendScreen.getInstance().itemId = item.id;
            // All fields, including the parent, are filled in before onShow, so the gift screen
            // opens with the chosen item already in place.
            GiftFriendScreen.getInstance().parent = WarehouseScreen.getInstance();
            GiftFriendScreen.getInstance().onShow();
        } else {
            GameCanvas.showMessage("Động vật không thể gửi tặng");
        }
    }
}
