/*
 * Shows the waiting indicator with a wait text, then sends a VIP sign-up request to the server.
 */
package unnamed;

import main.GameCanvas;

final class WaitAndLoadAction implements Action {
   WaitAndLoadAction(ShowActionMenuCommand command) {
   }

   public final void perform() {
      GameCanvas.showWaiting("Xin chờ");
      PacketSender.getInstance().requestVipSignUp();
   }
}
