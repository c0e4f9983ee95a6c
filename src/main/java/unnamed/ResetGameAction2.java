package unnamed;

final class ResetGameAction2 implements Action {
   ResetGameAction2(MainMenuScreen menu) {
   }

   /**
    * getInstance runs before the static openShop call; its result is unused.
    */
   public final void perform() {
      FarmScreen.getInstance();
      FarmScreen.openShop();
   }
}
