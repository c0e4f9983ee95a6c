/*
 * Sets up the password form screen with 2 and the current screen as its arguments.
 */
package unnamed;

import main.GameCanvas;

final class ShowSecondTabAction implements Action {
   ShowSecondTabAction(ShopPasswordMenu menu) {
   }

   public final void perform() {
      PasswordFormScreen.getInstance().setup(2, GameCanvas.currentScreen);
   }
}
