/*
 * Through owner.owner.owner it opens the shop, selects storage page 3, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmCloseAction implements Action {
   private final FeedMenuAction owner;

   ConfirmCloseAction(FeedMenuAction owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.owner.owner.openShop();
      StorageScreen.getInstance().selectPage(3);
      GameCanvas.closeDialog();
   }
}
