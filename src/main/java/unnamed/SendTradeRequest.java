package unnamed;

final class SendTradeRequest implements Action {
   private final SparkleEffect sparkle;
   private final ListItemsAction owner;

   SendTradeRequest(ListItemsAction owner, SparkleEffect sparkle) {
      this.owner = owner;
      this.sparkle = sparkle;
   }

   /**
    * Sends the screen's second cursor value along with the sparkle's id.
    */
   public final void perform() {
      PacketSender.getInstance().sendTwoShortsC(ListItemsAction.getFarm(this.owner).cursor[1], this.sparkle.id);
   }
}
