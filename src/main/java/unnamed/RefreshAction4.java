/*
 * Shows a wait message and requests the journal from the server.
 */
package unnamed;

import main.GameCanvas;

final class RefreshAction4 implements Action {
   RefreshAction4(ShowMainMenuCommand owner) {
   }

   public final void perform() {
      GameCanvas.showWaiting("Xin chờ");
      PacketSender.getInstance().requestJournal();
   }
}
