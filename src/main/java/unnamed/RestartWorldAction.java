package unnamed;

final class RestartWorldAction implements Action {
   RestartWorldAction(MainMenuAction menuAction) {
   }

   /**
    * Opens the exchange form, making sure the screen exists first.
    */
   public final void perform() {
      FarmScreen.getInstance();
      FarmScreen.openExchange();
   }
}
