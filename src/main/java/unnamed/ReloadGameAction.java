package unnamed;

final class ReloadGameAction implements Action {
   ReloadGameAction(MainMenuScreen menu) {
   }

   /**
    * getInstance runs before the static openExchange call; its result is unused.
    */
   public final void perform() {
      FarmScreen.getInstance();
      FarmScreen.openExchange();
   }
}
