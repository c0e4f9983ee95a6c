/*
 * Closes and releases the storage screen, adds a row to the farm, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ResetAction implements Action {
   private final FarmScreen farm;

   ResetAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void perform() {
      StorageScreen.getInstance().open = false;
      StorageScreen.getInstance().release();
      this.farm.addRow();
      GameCanvas.closeDialog();
   }
}
