/*
 * Stops the spin on the shared CardState, clears its counters and sets speed back to 5. It then
 * asks, through SpinConfirmAction, whether to pay spinFee mcoin for another spin.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmPlayAgain implements Action {
   final CardState screen;

   ConfirmPlayAgain(CardState screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.spinning = false;
      this.screen.spinTicks = 0;
      this.screen.tickCounter = 0;
      this.screen.speed = 5;
      GameCanvas.showConfirm("Phí mỗi lần quay là " + this.screen.spinFee + " mcoin Bạn co muốn thử vận may không ?", new SpinConfirmAction(this));
   }
}
