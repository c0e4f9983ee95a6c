/*
 * Sends a decoration request for the farm cursor's second coordinate, with -1 as the other
 * argument.
 */
package unnamed;

final class BetAction implements Action {
   private final FarmScreen farm;

   BetAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void perform() {
      PacketSender.getInstance().sendDecoration(this.farm.cursor[1], -1);
   }
}
