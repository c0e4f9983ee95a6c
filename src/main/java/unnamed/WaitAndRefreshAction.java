/*
 * Shows a wait message, fetches the ItemListScreen instance and then reloads its data through the
 * static reloadData.
 */
package unnamed;

import main.GameCanvas;

final class WaitAndRefreshAction implements Action {
   WaitAndRefreshAction(MainMenuAction menuAction) {
   }

   public final void perform() {
      GameCanvas.showMessage("Xin chờ");
      ItemListScreen.getInstance();
      ItemListScreen.reloadData();
   }
}
