package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShopMenuAction implements Action {
	final FarmScreen owner;

    ShopMenuAction(FarmScreen owner) {
        this.owner = owner;
    }

	/**
	 * Clears the selection, then lists the owned fertilizers whose entry state matches the selected
	 * structure: 0 for type -52 and 1 for type -51. The -51 branch runs only when the type is not
	 * -52.
	 */
	public final void perform() {
		Vector entries = new Vector();
		this.owner.selectedItem = null;
		if (this.owner.plots[this.owner.cursor[0]].item.stateCode == -52) {
			int i = GameData.getInstance().fertilizerList.size();
			for (int j = 0; j < i; j++) {
				Gem item = (Gem)GameData.getInstance().fertilizerList.elementAt(j);
				// findFertilizer must return an entry for every id in fertilizerList, or reading its
				// state throws.
				PlantItem fertilizer = GameData.getInstance().findFertilizer(item.id);
				if (fertilizer.state == 0) {
					entries.addElement(new PrimaryGemButton(this, item.label + "(" + item.quantity + ")", new PrimaryGemAction(this, item) ,item));
				}
			}
		} else if (this.owner.plots[this.owner.cursor[0]].item.stateCode == -51) {
			int i = GameData.getInstance().fertilizerList.size();
			for (int j = 0; j < i; j++) {
				Gem item = (Gem)GameData.getInstance().fertilizerList.elementAt(j);
				PlantItem fertilizer = GameData.getInstance().findFertilizer(item.id);
				if (fertilizer.state == 1) {
					entries.addElement(new SecondaryGemButton(this, item.label + "(" + item.quantity + ")", new SecondaryGemAction(this, item) , item));
				}
			}
		}
		// An empty list, including one from any other structure type, shows a "buy at the shop"
		// notice instead of the menu.
		if (entries.size() > 0) {
			GameCanvas.popupMenu.show(entries, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
		} else {
			GameCanvas.showMessage("Vui lòng mua tại cửa hàng",new ShopNoticeAction(this));
		}
	}
}
