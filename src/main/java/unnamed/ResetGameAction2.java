package unnamed;

final class ResetGameAction2 implements Action {
   ResetGameAction2(MainMenuScreen menu) {
   }

   /**
    * getInstance runs before the static openProfile call; its result is unused.
    */
   public final void perform() {
      FarmScreen.getInstance();
      FarmScreen.openProfile();
   }
}
