/*
 * Sends a request to buy the dialog's garden, paid in the Mcoin currency.
 */
package unnamed;

final class OpenTradeAction implements Action {
   private final ConfirmBuyGardenMcoin dialog;

   OpenTradeAction(ConfirmBuyGardenMcoin dialog) {
      this.dialog = dialog;
   }

   public final void perform() {
      PacketSender.getInstance().sendBuyGarden(this.dialog.gardenId, GameItem.CURRENCY_MCOIN);
   }
}
