/*
 * Treats the inventory selection as a FarmPet and sends a feed request only when it is hungry;
 * otherwise it reports that the pet is full.
 */
package unnamed;

import main.GameCanvas;

final class FeedPetAction implements Action {
   FeedPetAction(FeedMenuAction owner) {
   }

   public final void perform() {
      GameCanvas.showWaiting("Xin chờ");
      FarmPet pet;
      if ((pet = (FarmPet)InventoryScreen.getInstance().getSelectedItem()).hungry) {
         PacketSender.getInstance().sendFeed(pet.id);
      } else {
         GameCanvas.showMessage("Vật nuôi đã no!");
      }
   }
}
