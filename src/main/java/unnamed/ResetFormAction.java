/*
 * Runs the item panel's onExit handler when performed.
 */
package unnamed;

final class ResetFormAction implements Action {
   private final ItemPanel panel;

   ResetFormAction(ItemPanel panel) {
      this.panel = panel;
   }

   public final void perform() {
      this.panel.onExit();
   }
}
