/*
 * Only closes the current dialog; the command passed to the constructor is not kept.
 */
package unnamed;

import main.GameCanvas;

final class CloseScreenAction implements Action {
   CloseScreenAction(QuestRewardCommand command) {
   }

   public final void perform() {
      GameCanvas.closeDialog();
   }
}
