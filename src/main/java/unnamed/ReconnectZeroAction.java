/*
 * Sends a request to go to garden 0 and shows a waiting message.
 */
package unnamed;

import main.GameCanvas;

final class ReconnectZeroAction implements Action {
   ReconnectZeroAction(MainMenuScreen menu) {
   }

   public final void perform() {
      PacketSender.getInstance().sendGoToGarden(0);
      GameCanvas.showWaiting("Xin chờ");
   }
}
