package unnamed;

import main.GameCanvas;

final class FinishAndReturn implements Action {
   private final ListItemsAction owner;

   FinishAndReturn(ListItemsAction owner) {
      this.owner = owner;
   }

   /**
    * Closes the list screen, switches storage to page 2, then closes the dialog.
    */
   public final void perform() {
      ListItemsAction.getScreen(this.owner).close();
      StorageScreen.getInstance().selectPage(2);
      GameCanvas.closeDialog();
   }
}
