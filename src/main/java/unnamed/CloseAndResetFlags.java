/*
 * Closes the current dialog and resets StorageScreen to closed with a quantity of 1, the same
 * reset a successful purchase does.
 */
package unnamed;

import main.GameCanvas;

final class CloseAndResetFlags implements Action {
   CloseAndResetFlags(FarmScreen screen) {
   }

   public final void perform() {
      GameCanvas.closeDialog();
      StorageScreen.getInstance().open = false;
      StorageScreen.getInstance().quantity = 1;
   }
}
