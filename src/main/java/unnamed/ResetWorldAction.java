package unnamed;

final class ResetWorldAction implements Action {
   ResetWorldAction(GameMenuCommand command) {
   }

   /**
    * Opens the exchange form; getInstance is called first so the screen exists before openExchange runs.
    */
   public final void perform() {
      FarmScreen.getInstance();
      FarmScreen.openExchange();
   }
}
