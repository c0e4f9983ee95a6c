/*
 * Sends a request to go to garden 1 and shows a waiting message.
 */
package unnamed;

import main.GameCanvas;

final class ReconnectLevelOneAction implements Action {
   ReconnectLevelOneAction(MainMenuScreen menu) {
   }

   public final void perform() {
      PacketSender.getInstance().sendGoToGarden(1);
      GameCanvas.showWaiting("Xin chờ");
   }
}
