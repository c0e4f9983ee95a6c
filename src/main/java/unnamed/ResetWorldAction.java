package unnamed;

final class ResetWorldAction implements Action {
   ResetWorldAction(GameMenuCommand command) {
   }

   /**
    * Opens the farm map; getInstance is called first so the screen exists before openMap runs.
    */
   public final void perform() {
      FarmScreen.getInstance();
      FarmScreen.openMap();
   }
}
