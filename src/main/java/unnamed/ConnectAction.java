/*
 * Connects to the server address in MainMidlet and queues the cpId and refcode packets; any
 * exception is printed and swallowed.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ConnectAction implements Action {
   ConnectAction(UpdatePromptCommand owner) {
   }

   public final void perform() {
      try {
         GameCanvas.showWaiting("Xin chờ");
         // connect only starts a ConnectTask thread, so it returns before the socket is open.
         SocketClient.getInstance().connect(MainMidlet.IP, MainMidlet.PORT);
         PacketSender.getInstance().sendCpId((int) GameConstants.key);
         PacketSender.getInstance().sendRefcode();
         return;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
