package unnamed;

import main.GameCanvas;

final class SendCommandAction implements Action {
   private final short amount;
   private final int value;

   SendCommandAction(FarmScreen farm, int value, short amount) {
      this.value = value;
      this.amount = amount;
   }

   public final void perform() {
      PacketSender.getInstance().sendByteTwoShorts(1, this.value, this.amount);
      GameCanvas.closeDialog();
   }
}
