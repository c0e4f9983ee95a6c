/*
 * Sends an upgrade-pot request with mode 1 for the stored plot index and card id, then closes the
 * dialog; the farm argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class SendCommandAction implements Action {
   private final short cardId;
   private final int plotIndex;

   SendCommandAction(FarmScreen farm, int plotIndex, short cardId) {
      this.plotIndex = plotIndex;
      this.cardId = cardId;
   }

   public final void perform() {
      PacketSender.getInstance().sendUpgradePot(1, this.plotIndex, this.cardId);
      GameCanvas.closeDialog();
   }
}
