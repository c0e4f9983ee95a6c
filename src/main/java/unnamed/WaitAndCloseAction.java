/*
 * Shows a wait message, then sends a go-to-place request with -1 as its argument.
 */
package unnamed;

import main.GameCanvas;

final class WaitAndCloseAction implements Action {
   WaitAndCloseAction(MainMenuAction menuAction) {
   }

   public final void perform() {
      GameCanvas.showMessage("Xin chờ");
      PacketSender.getInstance().sendGoToPlace(-1);
   }
}
