package unnamed;

import main.GameCanvas;

final class ConfirmPlayAgain implements Action {
   private final LuckyWheelScreen screen;

   ConfirmPlayAgain(LuckyWheelScreen screen) {
      this.screen = screen;
   }

   /**
    * Resets the spin state and counters, then asks the player to confirm the next paid spin.
    */
   public final void perform() {
      this.screen.spinning = false;
      LuckyWheelScreen wheel = this.screen;
      this.screen.frameCount = 0;
      wheel.tickCount = 0;
      this.screen.spinDelay = 5;
      GameCanvas.showConfirm("Phí mỗi lần quay là " + this.screen.spinPrice + " mcoin Bạn co muốn thử vận may không ?", new SpinConfirmAction(this));
   }

   static LuckyWheelScreen getScreen(ConfirmPlayAgain action) {
      return action.screen;
   }
}
