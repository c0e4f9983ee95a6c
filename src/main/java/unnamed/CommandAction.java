/*
 * Sends a new-row request with argument 1.
 */
package unnamed;

final class CommandAction implements Action {
   CommandAction(FarmScreen farm) {
   }

   public final void perform() {
      PacketSender.getInstance().sendNewRow(1);
   }
}
