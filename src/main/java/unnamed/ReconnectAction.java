/*
 * Requests the top-up choices and shows a waiting message.
 */
package unnamed;

import main.GameCanvas;

final class ReconnectAction implements Action {
   ReconnectAction(MainMenuScreen menu) {
   }

   public final void perform() {
      PacketSender.getInstance().requestTopUpChoices();
      GameCanvas.showWaiting("Xin chờ");
   }
}
