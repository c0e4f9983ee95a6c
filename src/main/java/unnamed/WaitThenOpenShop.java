package unnamed;

import main.GameCanvas;

final class WaitThenOpenShop implements Action {
   private final GameMenuCommand owner;

   WaitThenOpenShop(GameMenuCommand owner) {
      this.owner = owner;
   }

   /**
    * Shows a wait message, then sends the owning screen's gameType to the server.
    */
   public final void perform() {
      GameCanvas.showMessage("Xin chờ");
      PacketSender.getInstance().sendGoToPlace(ListMenuScreen.gameType);
   }
}
