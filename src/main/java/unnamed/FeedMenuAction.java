package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FeedMenuAction implements Action {
   private final ShowActionMenuCommand owner;

   FeedMenuAction(ShowActionMenuCommand owner) {
      this.owner = owner;
   }

   /**
    * With at least one pet, opens the inventory with a feed button. With none, the player is asked
    * to buy at the shop instead.
    */
   public final void perform() {
      if (ShowActionMenuCommand.getOwner(this.owner).pets.size() > 0) {
         Button feedButton = new Button("Cho ăn", new FeedPetAction(this));
         InventoryScreen.getInstance().setItems(ShowActionMenuCommand.getOwner(this.owner).pets);
         InventoryScreen.getInstance().show("Vật nuôi", feedButton, null);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ConfirmCloseAction(this));
      }
   }

   /**
    * Gives nested actions access to the owning command.
    */
   static ShowActionMenuCommand getOwner(FeedMenuAction action) {
      return action.owner;
   }
}
