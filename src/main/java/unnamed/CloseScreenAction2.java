/*
 * Reactivates the main menu screen it was given when performed.
 */
package unnamed;

final class CloseScreenAction2 implements Action {
   private final MainMenuScreen menu;

   CloseScreenAction2(MainMenuScreen menu) {
      this.menu = menu;
   }

   public final void perform() {
      this.menu.activate();
   }
}
