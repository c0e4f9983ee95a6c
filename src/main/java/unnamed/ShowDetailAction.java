package unnamed;

final class ShowDetailAction implements Action {
   private final SecondaryGemAction owner;

   ShowDetailAction(SecondaryGemAction owner) {
      this.owner = owner;
   }

   public final void perform() {
      if (SecondaryGemAction.getItem(this.owner).id > 0) {
         PacketSender.getInstance().sendFertilize(ShopMenuAction.getOwner(SecondaryGemAction.getShop(this.owner)).cursor[0], SecondaryGemAction.getItem(this.owner).id);
      }

   }
}
