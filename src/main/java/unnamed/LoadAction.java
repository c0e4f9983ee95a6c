/*
 * Shows a wait message and requests the table list for the room of the owning menu's screen.
 */
package unnamed;

import main.GameCanvas;

final class LoadAction implements Action {
   private final GameMenuCommand menu;

   LoadAction(GameMenuCommand menu) {
      this.menu = menu;
   }

   public final void perform() {
      GameCanvas.showMessage("Xin chờ");
      PacketSender.getInstance().requestTables(this.menu.screen.roomId);
   }
}
