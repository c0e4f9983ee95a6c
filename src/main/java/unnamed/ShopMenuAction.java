package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShopMenuAction implements Action {
	private final FarmScreen owner;

    ShopMenuAction(FarmScreen owner) {
        this.owner = owner;
    }

	/**
	 * Clears the selection, then lists the owned gems whose mine category matches the selected
	 * structure: 0 for type -52 and 1 for type -51. The -51 branch runs only when the type is not
	 * -52.
	 */
	public final void perform() {
		Vector localVector = new Vector();
		FarmScreen.setSelectedItem(this.owner,(ItemSlot)null);
		if (this.owner.plots[this.owner.cursor[0]].item.stateCode == -52) {
			int i = GameData.getInstance().fertilizerList.size();
			for (int j = 0; j < i; j++) {
				Gem mineType = (Gem)GameData.getInstance().fertilizerList.elementAt(j);
				// findFertilizer must return a mine for every gem id in fertilizerList, or reading its category
				// throws.
				PlantItem findFertilizer = GameData.getInstance().findFertilizer(mineType.id);
				if (findFertilizer.state == 0) {
					localVector.addElement(new PrimaryGemButton(this, mineType.label + "(" + mineType.quantity + ")", new PrimaryGemAction(this, mineType) ,mineType));
				}
			}
		} else if (this.owner.plots[this.owner.cursor[0]].item.stateCode == -51) {
			int i = GameData.getInstance().fertilizerList.size();
			for (int j = 0; j < i; j++) {
				Gem mineType = (Gem)GameData.getInstance().fertilizerList.elementAt(j);
				PlantItem findFertilizer = GameData.getInstance().findFertilizer(mineType.id);
				if (findFertilizer.state == 1) {
					localVector.addElement(new SecondaryGemButton(this, mineType.label + "(" + mineType.quantity + ")", new SecondaryGemAction(this, mineType) , mineType));
				}
			}
		}
		// An empty list, including one from any other structure type, shows a "buy at the shop"
		// notice instead of the menu.
		if (localVector.size() > 0) {
			GameCanvas.popupMenu.show(localVector, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		} else {
			GameCanvas.showMessage("Vui lòng mua tại cửa hàng",new ShopNoticeAction(this));
		}
	}

    static FarmScreen getOwner(ShopMenuAction action) {
        return action.owner;
    }

}
