/*
 * First step of buying a new garden with mcoin. A balance below the price shows a notice;
 * otherwise a confirmation is shown that carries OpenTradeAction, built with this object so it can
 * read gardenId.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ConfirmBuyGardenMcoin implements Action {
   private final int price;
   final int gardenId;

   ConfirmBuyGardenMcoin(FarmScreen screen, int price, int gardenId) {
      this.price = price;
      this.gardenId = gardenId;
   }

   public final void perform() {
      // The balance is checked before asking, so the prompt appears only when the price can be
      // paid at that moment.
      if (MainMidlet.m_myPlayerInfo.getCurrency(GameItem.CURRENCY_MCOIN) < this.price) {
         GameCanvas.showMessage("Bạn không đủ mcoin để mua vườn mới");
      } else {
         GameCanvas.showConfirm("Bạn chắc chắn dùng " + this.price + " mcoin để mua Vườn mới", new OpenTradeAction(this));
      }
   }
}
