/*
 * Resets the inventory screen, opens the message list for any player still selected, zeroes
 * BaseScreen.x and clears both farm chat vectors.
 */
package unnamed;

import main.GameCanvas;

final class ClearSelectionAction implements Action {
   ClearSelectionAction(FarmScreen farm) {
   }

   public final void perform() {
      InventoryScreen.getInstance().reset();
      GameItem selected;
      if ((selected = (GameItem)InventoryScreen.getInstance().getSelectedItem()) != null) {
         MessageList.getInstance().add(selected.id, selected.label, selected.subtitle);
         MessageList.getInstance().show(GameCanvas.currentScreen);
      }

      BaseScreen.x = 0;
      // Clearing happens only when neither vector is empty.
      if (!FarmScreen.chatNames.isEmpty() && !FarmScreen.chatMessages.isEmpty()) {
         FarmScreen.chatNames.removeAllElements();
         FarmScreen.chatMessages.removeAllElements();
      }

   }
}
