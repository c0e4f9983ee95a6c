package unnamed;

final class SendTradeRequest implements Action {
   private final SparkleEffect decoration;
   private final ListItemsAction owner;

   SendTradeRequest(ListItemsAction owner, SparkleEffect decoration) {
      this.owner = owner;
      this.decoration = decoration;
   }

   /**
    * Sends the screen's second cursor value along with the decoration's id.
    */
   public final void perform() {
      PacketSender.getInstance().sendDecoration(this.owner.farm.cursor[1], this.decoration.id);
   }
}
