/*
 * Opens a popup with five choices numbered 0 to 4, each running a ReturnToLobbyAction that is
 * given its own index.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowPickCountAction implements Action {
   ShowPickCountAction(MainMenuScreen menu) {
   }

   public final void perform() {
      Vector items = new Vector();

      for(int index = 0; index < 5; ++index) {
         items.addElement(new IconButton3(this, "Gói số " + index, new ReturnToLobbyAction(this, index)));
      }

      GameCanvas.popupMenu.show(items, GameCanvas.menuX, GameCanvas.screenHeight - 65, 35);
   }
}
