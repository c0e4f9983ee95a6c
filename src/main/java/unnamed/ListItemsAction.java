/*
 * Builds a popup menu of owned decorations, leaving out id 70, where each entry sends a trade
 * request for its item. When no entry is left, it shows a confirm dialog pointing to the shop,
 * with FinishAndReturn as its action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ListItemsAction implements Action {
   final FarmScreen farm;

   ListItemsAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void perform() {
      Vector menuItems = new Vector();
      int size = GameData.getInstance().decorationList.size();

      for(int i = 0; i < size; ++i) {
         SparkleEffect item;
         // items with id 70 are left out of the menu
         if ((item = (SparkleEffect)GameData.getInstance().decorationList.elementAt(i)).id != 70) {
            // The label joins the name and quantity; for example, a label "Hoa" with quantity 3
            // gives "Hoa(3)".
            menuItems.addElement(new CustomPaintButton(this,
                  (new StringBuffer()).append(item.label).append("(").append(item.quantity).append(")").toString(),
                  new SendTradeRequest(this, item), item));
         }
      }

      if (menuItems.size() > 0) {
         // The menu is anchored at the horizontal centre, 65 pixels above the bottom of the
         // screen.
         GameCanvas.popupMenu.show(menuItems, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
         return;
      }

      GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new FinishAndReturn(this));
   }
}
