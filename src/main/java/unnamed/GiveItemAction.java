package unnamed;

import main.GameCanvas;

final class GiveItemAction implements Action {
    private final FarmMenu panel;

    GiveItemAction(FarmMenu panel) {
        this.panel = panel;
    }

    public final void perform() {
        // Tab 3 (animals) cannot be given.
        if (FarmMenu.getOwner(this.panel).selectedTab != 3) {
            if (FarmMenu.getOwner(this.panel).cursor < 0 || FarmMenu.getOwner(this.panel).cursor >= FarmMenu.getOwner(this.panel).pages[FarmMenu.getOwner(this.panel).selectedTab].size()) {
                GameCanvas.showMessage("Vui lòng chọn vật phẩm");
                return;
            }
            ItemSlot item = (ItemSlot) FarmMenu.getOwner(this.panel).pages[FarmMenu.getOwner(this.panel).selectedTab].elementAt(FarmMenu.getOwner(this.panel).cursor);
            // Same swapped tab-to-type mapping as selling; a tab not listed leaves the previous
            // itemKind.
            switch (FarmMenu.getOwner(this.panel).selectedTab) {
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
            GiftFriendScreen.getInstance().parent = WarehouseScreen.getInstance();
            GiftFriendScreen.getInstance().onShow();
        } else {
            GameCanvas.showMessage("Động vật không thể gửi tặng");
        }
    }
}
