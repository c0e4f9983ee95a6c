package unnamed;

import main.GameCanvas;

final class PurchaseAction2 implements Action {
   private final BoardJoinCommand command;
   private final ListEntry entry;

   PurchaseAction2(BoardJoinCommand command, ListEntry entry) {
      this.command = command;
      this.entry = entry;
   }

   public final void perform() {
      GameCanvas.showWaiting("Xin chờ");
      // The input text is read before closeDialog runs.
      PacketSender.getInstance().sendByteByteStringC(BoardJoinCommand.getOuter(this.command).boardId, this.entry.id, GameCanvas.inputScreen.textField.getText());
      GameCanvas.closeDialog();
   }
}
