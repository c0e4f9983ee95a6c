package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenPlantMenu implements Action {
   private final ShowActionMenuCommand owner;

   OpenPlantMenu(ShowActionMenuCommand owner) {
      this.owner = owner;
   }

   /**
    * Builds the plant popup in a fixed order: harvest, water, collect, fertilizer. It opens
    * centered, 65 pixels above the bottom edge.
    */
   public final void perform() {
      Vector commands;
      (commands = new Vector()).addElement(FarmScreen.getHarvestAllCommand(ShowActionMenuCommand.getOwner(this.owner)));
      commands.addElement(FarmScreen.getWaterAllCommand(ShowActionMenuCommand.getOwner(this.owner)));
      commands.addElement(FarmScreen.getCollectAllCoinsCommand(ShowActionMenuCommand.getOwner(this.owner)));
      commands.addElement(FarmScreen.getFertilizeAllCommand(ShowActionMenuCommand.getOwner(this.owner)));
      GameCanvas.popupMenu.show(commands, GameCanvas.centerX, GameCanvas.screenHeight - 65, 32);
   }
}
