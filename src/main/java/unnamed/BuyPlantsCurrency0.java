/*
 * Purchase action for an item priced in gold. It rejects a non-positive count and rejects a
 * purchase the player cannot afford. Otherwise it sends the buy request and closes the shop
 * dialog.
 */
package unnamed;

import main.MainMidlet;
import main.GameCanvas;

final class BuyPlantsCurrency0 implements Action {
   private final int count;
   private final BaseWidget item;

   BuyPlantsCurrency0(FarmScreen screen, int count, BaseWidget item) {
      this.count = count;
      this.item = item;
   }

   /**
    * Buys count units priced in currency 0, so the cost is amounts[0] * count. For example, 5 units
    * at 30 cost 150.
    */
   public final void perform() {
      // A zero or negative count never reaches the server.
      if (this.count <= 0) {
         GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
      } else if (MainMidlet.m_myPlayerInfo.amounts[GameItem.CURRENCY_GOLD] < this.item.amounts[GameItem.CURRENCY_GOLD] * this.count) {
         GameCanvas.showMessage("Không đủ tiền");
         // The quantity is put back to 1, so the next attempt starts from one unit.
         StorageScreen.getInstance().quantity = 1;
      } else {
         PacketSender.getInstance().sendBuy(this.item.itemType, this.item.id, this.count, GameItem.CURRENCY_GOLD);
         GameCanvas.closeDialog();
         // The shop's open flag and quantity are reset only after the request has been sent.
         StorageScreen.getInstance().open = false;
         StorageScreen.getInstance().quantity = 1;
      }
   }
}
