/*
 * Closes the current dialog; the dialog argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class ExitAction implements Action {
   ExitAction(MessageDialog dialog) {
   }

   public final void perform() {
      GameCanvas.closeDialog();
   }
}
