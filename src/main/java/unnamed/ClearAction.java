/*
 * Resets the inventory screen, opens the message list for the player still selected after the
 * reset (if there is one), then zeroes BaseScreen.x and clears the farm chat logs.
 */
package unnamed;

import main.GameCanvas;

final class ClearAction implements Action {
   ClearAction(FarmScreen farm) {
   }

   public final void perform() {
      InventoryScreen.getInstance().reset();
      MessageList.getInstance();
      GameItem selected;
      if ((selected = (GameItem)InventoryScreen.getInstance().getSelectedItem()) != null) {
         MessageList.getInstance().add(selected.id, selected.label, selected.subtitle);
         MessageList.getInstance().show(GameCanvas.currentScreen);
      }

      BaseScreen.x = 0;
      // The two chat vectors are cleared only when both hold entries.
      if (FarmScreen.chatNames.size() != 0 && FarmScreen.chatMessages.size() != 0) {
         FarmScreen.chatNames.removeAllElements();
         FarmScreen.chatMessages.removeAllElements();
      }

   }
}
