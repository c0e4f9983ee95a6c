package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ListItemsAction implements Action {
   private final FarmScreen farm;

   ListItemsAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void perform() {
      Vector menuItems = new Vector();
      int size = GameData.getInstance().items.size();

      for(int i = 0; i < size; ++i) {
         Dungeon item;
         // items with id 70 are left out of the menu
         if ((item = (Dungeon)GameData.getInstance().items.elementAt(i)).id != 70) {
            menuItems.addElement(new ItemMenuButton(this,
                  (new StringBuffer()).append(item.name).append("(").append(item.quantity).append(")").toString(),
                  new SelectItemAction(this, item), item));
         }
      }

      if (menuItems.size() > 0) {
         GameCanvas.popupMenu.show(menuItems, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
         return;
      }

      GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new GoToShopAction(this));
   }

   static FarmScreen getFarm(ListItemsAction action) {
      return action.farm;
   }
}
