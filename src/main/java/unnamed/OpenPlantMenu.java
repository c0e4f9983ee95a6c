/*
 * Collects four bulk commands from the owning screen (harvest, water, collect coins, fertilize)
 * into a new list and shows them as a popup at x centerX and y screenHeight - 65, with 32 as the
 * last argument.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenPlantMenu implements Action {
   private final ShowActionMenuCommand owner;

   OpenPlantMenu(ShowActionMenuCommand owner) {
      this.owner = owner;
   }

   public final void perform() {
      Vector commands;
      (commands = new Vector()).addElement(this.owner.owner.harvestAllCommand);
      commands.addElement(this.owner.owner.waterAllCommand);
      commands.addElement(this.owner.owner.collectAllCoinsCommand);
      commands.addElement(this.owner.owner.fertilizeAllCommand);
      GameCanvas.popupMenu.show(commands, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
   }
}
