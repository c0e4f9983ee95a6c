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
      if (this.menu.item.id > 0) {
         PacketSender.getInstance().sendFertilize(this.menu.shop.owner.cursor[0], this.menu.item.id);
      } else {
         GameCanvas.showMessage("Không hợp lệ ");
      }
   }
}
