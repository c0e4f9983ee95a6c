/*
 * Sends a new-row request with argument 0, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class ClearPendingAction implements Action {
   ClearPendingAction(FarmScreen screen) {
   }

   public final void perform() {
      PacketSender.getInstance().sendNewRow(0);
      GameCanvas.closeDialog();
   }
}
