package unnamed;

import main.GameCanvas;

final class UseItemAction2 implements Action {
   private final PrimaryGemAction menu;

   UseItemAction2(PrimaryGemAction menu) {
      this.menu = menu;
   }

   /**
    * The item id must be positive. It is sent with the farm's selected plot.
    */
   public final void perform() {
      if (PrimaryGemAction.getItem(this.menu).id > 0) {
         PacketSender.getInstance().sendFertilize(ShopMenuAction.getOwner(PrimaryGemAction.getShop(this.menu)).cursor[0], PrimaryGemAction.getItem(this.menu).id);
      } else {
         GameCanvas.showMessage("Không hợp lệ ");
      }
   }
}
