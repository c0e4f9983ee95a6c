package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GameChoiceMenu implements Action {
   GameChoiceMenu(MainMenuAction menuAction) {
   }

   public final void perform() {
      Vector games;
      (games = new Vector()).addElement(new Button("Caro", new OpenCaroAction(this)));
      games.addElement(new Button("Bầu cua", new OpenBauCuaAction(this)));
      games.addElement(new Button("Tiến lên", new OpenTienLenAction(this)));
      GameCanvas.popupMenu.showMenu(games, 0);
   }
}
