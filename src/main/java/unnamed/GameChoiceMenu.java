/*
 * Builds a popup of three game buttons, each tied to a command on the MainMenuScreen singleton,
 * and shows it through GameCanvas.popupMenu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GameChoiceMenu implements Action {
   GameChoiceMenu(MainMenuAction menuAction) {
   }

   public final void perform() {
      Vector games;
      (games = new Vector()).addElement(new Button("Caro", new BoardOneCommand(MainMenuScreen.getInstance())));
      games.addElement(new Button("Bầu cua", new BoardPlayCommand(MainMenuScreen.getInstance())));
      games.addElement(new Button("Tiến lên", new BoardThreeCommand(MainMenuScreen.getInstance())));
      GameCanvas.popupMenu.show(games, 0);
   }
}
