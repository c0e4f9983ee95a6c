package unnamed;

import main.MainMidlet;
import main.GameCanvas;

final class BuyPlantsCurrency1 implements Action {
   private final int count;
   private final BaseWidget item;

   BuyPlantsCurrency1(FarmScreen screen, int count, BaseWidget item) {
      this.count = count;
      this.item = item;
   }

   /**
    * Same as the currency 0 purchase but priced in currency 1, cost amounts[1] * count. This path
    * does not reset the quantity when money is short.
    */
   public final void perform() {
      if (this.count <= 0) {
         GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
      } else if (MainMidlet.m_myPlayerInfo.amounts[GameItem.CURRENCY_XU] < this.item.amounts[GameItem.CURRENCY_XU] * this.count) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         // The trailing 1 tells the server to pay with currency 1.
         PacketSender.getInstance().sendBuy(this.item.itemType, this.item.id, this.count, GameItem.CURRENCY_XU);
         GameCanvas.closeDialog();
         StorageScreen.getInstance().open = false;
         StorageScreen.getInstance().quantity = 1;
      }
   }
}
