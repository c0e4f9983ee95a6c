/*
 * Performing this action calls LoginScreen.exitApp; the stored owner is not read.
 */
package unnamed;

final class RefreshPanelAction2 implements Action {
   private final ExitConfirmCommand owner;

   RefreshPanelAction2(ExitConfirmCommand owner) {
      this.owner = owner;
   }

   public final void perform() {
      LoginScreen.exitApp();
   }
}
