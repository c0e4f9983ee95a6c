package unnamed;

import main.GameCanvas;

/**
 * Switches the shop screen to category 2; if that list is not loaded yet, requests it from the
 * server and waits instead of showing stale items.
 */
final class StateSwitchToTwo implements Action {
    private final ShopController stateHolder;

    StateSwitchToTwo(ShopController stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public final void run() {
        if (ShopController.getScreen(this.stateHolder).category != 2) {
            if (GameData.getInstance().shopList2 == null) {
                InventoryScreen.getInstance().reset();
                GameCanvas.showMessage("Xin chờ");
                // The category is set before sending so the reply is matched to category 2 and a
                // repeated tap does nothing.
                ShopController.getScreen(this.stateHolder).category = 2;
                PacketSender.getInstance().sendShort(ShopController.getScreen(this.stateHolder).category);
                return;
            }
            ShopController.getScreen(this.stateHolder).showItems(GameData.getInstance().shopList2);
        }
    }
}
