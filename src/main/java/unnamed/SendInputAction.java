/*
 * Action that sends the text of the suggestion screen's first row through PacketSender; if the
 * text is null or only whitespace, it shows a message instead.
 */
package unnamed;

import main.GameCanvas;

final class SendInputAction implements Action {

   private final SuggestionScreen owner;

   SendInputAction(SuggestionScreen dialog) {
      this.owner = dialog;
   }

   public final void perform() {
      String text = this.owner.rows[0].getText();
      if (text != null && !text.trim().equals("")) {
         PacketSender.getInstance().sendSuggestion(text);
      } else {
         GameCanvas.showMessage("B\u1EA1n ch\u01B0a nh\u1EADp n\u1ED9i dung");
      }
   }
}
