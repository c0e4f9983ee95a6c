/*
 * Checks the sale quantity typed into an item panel and, if it passes, sends a sell request for
 * the panel's item and closes the panel.
 */
package unnamed;

import main.GameCanvas;

final class SellConfirmAction implements Action {
   private final ItemPanel panel;

   SellConfirmAction(ItemPanel panel) {
      this.panel = panel;
   }

   /**
    * The typed number is kept as quantity. Blank, non-numeric, non-positive or unsellable input
    * shows a message, and every path clears the input.
    */
   public final void perform() {
      String input;
      // Input is trimmed first, so spaces alone count as blank.
      if ((input = this.panel.list.getText().trim()).equals("")) {
         GameCanvas.showMessage("Mời bạn nhập số lượng cần bán");
         this.panel.list.setText("");
      } else {
         if (input.compareTo("") != 0) {
            try {
               // The quantity is stored on the panel before the range check, so a rejected value
               // stays there.
               this.panel.quantity = Integer.parseInt(input);
            } catch (Exception e) {
               GameCanvas.showMessage("Số lượng phải là kiểu số");
               this.panel.list.setText("");
               return;
            }
         }

         if (this.panel.quantity <= 0) {
            GameCanvas.showMessage("Số lượng bán phải là số dương !");
            this.panel.list.setText("");
         } else if (this.panel.itemKind == 2 || this.panel.itemKind == 6) {
            GameCanvas.showMessage("Vật phẩm này không thể bán");
            this.panel.list.setText("");
         } else {
            GameCanvas.showWaiting("Xin chờ");
            // On success a waiting message shows, the request goes out with quantity, kind and id,
            // and the panel exits.
            PacketSender.getInstance().sendSell(this.panel.quantity, this.panel.itemKind, this.panel.itemId);
            this.panel.list.setText("");
            this.panel.onExit();
         }
      }
   }
}
