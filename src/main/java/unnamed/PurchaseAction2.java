/*
 * Sends a join-table request with the room id, the chosen entry's id and the input dialog's text,
 * which is read before the dialog closes.
 */
package unnamed;

import main.GameCanvas;

final class PurchaseAction2 implements Action {
   private final BoardJoinCommand command;
   private final BoardListItem entry;

   PurchaseAction2(BoardJoinCommand command, BoardListItem entry) {
      this.command = command;
      this.entry = entry;
   }

   public final void perform() {
      GameCanvas.showWaiting("Xin chờ");
      PacketSender.getInstance().sendJoinTable(this.command.screen.roomId, this.entry.itemId, GameCanvas.textInputDialog.field.getText());
      GameCanvas.closeDialog();
   }
}
