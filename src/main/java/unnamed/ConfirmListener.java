/*
 * Closes the menu and sends the inventory's selected item id; that item must be a
 * ScrollingTextItem, or the cast fails.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmListener implements Action {
   ConfirmListener(ConfirmComboAction owner) {
   }

   public final void perform() {
      GameCanvas.closeMenu();
      ScrollingTextItem item = (ScrollingTextItem)InventoryScreen.getInstance().getSelectedItem();
      PacketSender.getInstance().sendArrangeVerse(item.id);
   }
}
