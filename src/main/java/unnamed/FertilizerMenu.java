package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Thuc hien hanh dong mo hop chon phan bon
final class FertilizerMenu implements Action {

    FertilizerMenu(FarmScreen f) {
        this.farm = f;
    }

    public final void perform() {
        Vector items = new Vector();
        // The number of plots that need fertilizer is worked out once here and then passed to
        // every bulk action.
        int plotCount = FarmScreen.countPlotsToFertilize(farm, farm.plots);

        if (plotCount <= 0) {
            GameCanvas.showMessage("Chưa có cây cần bón phân !.");
            return;
        }

        int listLength = GameData.getInstance().fertilizerList.size();
        for (int i = 0; i < listLength; i++) {
            Gem fertilizer = (Gem) GameData.getInstance().fertilizerList.elementAt(i);
            PlantItem fertilizerInfo = GameData.getInstance().findFertilizer(fertilizer.id);
            // Only fertilizers whose matching PlantItem state is 0 or less are listed. findFertilizer
            // must not return null for any id in fertilizerList.
            if (fertilizerInfo.state <= 0) {
                items.addElement(new DrawableMenuItem(this, (new StringBuffer()).append(fertilizer.label).append("(").append(fertilizer.quantity).append(")").toString(), new BulkFertilizeAction(this, plotCount, fertilizer), fertilizer));
            }
        }

        // If nothing qualifies, a shop message is shown instead of an empty menu.
        if (items.size() > 0) {
            GameCanvas.popupMenu.show(items, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
        } else {
            GameCanvas.showMessage("Bạn không đủ phân bón này Vui lòng mua tại cửa hàng", new HarvestAction2(this));
        }
    }

    

    final FarmScreen farm;

}
