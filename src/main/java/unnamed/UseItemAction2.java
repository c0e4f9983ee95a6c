package unnamed;

import main.GameCanvas;

final class UseItemAction2 implements Action {
   private final ItemUseMenu menu;

   UseItemAction2(ItemUseMenu menu) {
      this.menu = menu;
   }

   /**
    * The item id must be positive. It is sent with the first of the shop owner's itemIds.
    */
   public final void perform() {
      if (ItemUseMenu.getItem(this.menu).id > 0) {
         PacketSender.getInstance().sendTwoShortsF(ShopMenuAction.getOwner(ItemUseMenu.getShop(this.menu)).itemIds[0], ItemUseMenu.getItem(this.menu).id);
      } else {
         GameCanvas.showMessage("Không hợp lệ ");
      }
   }
}
