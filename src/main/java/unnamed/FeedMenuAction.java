/*
 * With at least one pet, fills the inventory screen with the owner's pets and shows it with a feed
 * button. With no pets, it shows a prompt to buy at the shop.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FeedMenuAction implements Action {
   final ShowActionMenuCommand owner;

   FeedMenuAction(ShowActionMenuCommand owner) {
      this.owner = owner;
   }

   public final void perform() {
      if (this.owner.owner.pets.size() > 0) {
         Button feedButton = new Button("Cho ăn", new FeedPetAction(this));
         // The items are set before show, so the list is filled when the screen opens.
         InventoryScreen.getInstance().setItems(this.owner.owner.pets);
         InventoryScreen.getInstance().show("Vật nuôi", feedButton, null);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ConfirmCloseAction(this));
      }
   }
}
