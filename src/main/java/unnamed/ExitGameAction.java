/*
 * Closes the dialog, requests the forum and shows a waiting message.
 */
package unnamed;

import main.GameCanvas;

final class ExitGameAction implements Action {
   ExitGameAction(GoToForumAction owner) {
   }

   public final void perform() {
      GameCanvas.closeDialog();
      PacketSender.getInstance().requestForum();
      GameCanvas.showWaiting("Xin chờ");
   }
}
