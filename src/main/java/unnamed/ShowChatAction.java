package unnamed;

final class ShowChatAction implements Action {
   ShowChatAction(PacketHandler2 handler) {
   }

   /**
    * Sends the selectedSeat of the current screen of PacketHandler2.
    */
   public final void perform() {
      PacketSender.getInstance().requestRanking(PacketHandler2.currentScreen.countdown);
   }
}
