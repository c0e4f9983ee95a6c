package unnamed;

import main.GameCanvas;

final class FinishAndReturn implements Action {
   private final ListItemsAction owner;

   FinishAndReturn(ListItemsAction owner) {
      this.owner = owner;
   }

   /**
    * Opens the shop, switches it to page 2, then closes the dialog.
    */
   public final void perform() {
      this.owner.farm.openShop();
      StorageScreen.getInstance().selectPage(2);
      GameCanvas.closeDialog();
   }
}
