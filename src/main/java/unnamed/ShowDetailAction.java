package unnamed;

final class ShowDetailAction implements Action {
   private final PetView owner;

   ShowDetailAction(PetView owner) {
      this.owner = owner;
   }

   public final void perform() {
      if (PetView.getSelected(this.owner).playerId > 0) {
         PacketSender.getInstance().sendTwoShortsF(PetInfo.getPetInfo(PetView.getIndex(this.owner)).ids[0], PetView.getSelected(this.owner).playerId);
      }

   }
}
