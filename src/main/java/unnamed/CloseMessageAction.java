/*
 * Only closes the dialog currently shown by GameCanvas; the screen argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class CloseMessageAction implements Action {
   CloseMessageAction(FarmScreen screen) {
   }

   public final void perform() {
      GameCanvas.closeDialog();
   }
}
