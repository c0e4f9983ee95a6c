package unnamed;

final class ReloadGameAction implements Action {
   ReloadGameAction(MainMenuScreen menu) {
   }

   /**
    * getInstance runs before the static openMap call; its result is unused.
    */
   public final void perform() {
      FarmScreen.getInstance();
      FarmScreen.openMap();
   }
}
