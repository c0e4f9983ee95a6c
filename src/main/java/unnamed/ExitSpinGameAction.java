/*
 * Closes the spin screen at once when no spin is running, and asks for confirmation first while
 * one is. A garbage collection is requested in both cases.
 */
package unnamed;

import main.GameCanvas;

final class ExitSpinGameAction implements Action {
   final CardState screen;

   ExitSpinGameAction(CardState screen) {
      this.screen = screen;
   }

   public final void perform() {
      if (this.screen.spinning) {
         GameCanvas.showConfirm("Đang quay số bạn có chắc chắn đóng không ?", new ResetStateAction(this));
      } else {
         this.screen.close();
      }

      System.gc();
   }
}
