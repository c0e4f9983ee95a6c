/*
 * First step of buying a new garden with gold. A balance below the price shows a notice; otherwise
 * a confirmation is shown that carries BuyGardenGoldAction, built with this object so it can read
 * gardenId.
 */
package unnamed;

import main.MainMidlet;
import main.GameCanvas;

final class ConfirmBuyGardenGold implements Action {
   private final int price;
   final int gardenId;

   ConfirmBuyGardenGold(FarmScreen screen, int price, int gardenId) {
      this.price = price;
      this.gardenId = gardenId;
   }

   public final void perform() {
      // The balance is checked before asking, so the prompt appears only when the price can be
      // paid at that moment.
      if (MainMidlet.m_myPlayerInfo.getCurrency(GameItem.CURRENCY_GOLD) < this.price) {
         GameCanvas.showMessage("Bạn không đủ gold để mua vườn mới");
      } else {
         GameCanvas.showConfirm("Bạn chắc chắn dùng " + this.price + " gold để mua Vườn mới", new BuyGardenGoldAction(this));
      }
   }
}
