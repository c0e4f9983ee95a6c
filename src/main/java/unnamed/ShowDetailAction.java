/*
 * Sends a fertilize request for the owner's item on the plot at cursor[0] of the shop owner's
 * farm.
 */
package unnamed;

final class ShowDetailAction implements Action {
   private final SecondaryGemAction owner;

   ShowDetailAction(SecondaryGemAction owner) {
      this.owner = owner;
   }

   public final void perform() {
      // Ids of 0 or below send nothing.
      if (this.owner.item.id > 0) {
         PacketSender.getInstance().sendFertilize(this.owner.shop.owner.cursor[0], this.owner.item.id);
      }

   }
}
