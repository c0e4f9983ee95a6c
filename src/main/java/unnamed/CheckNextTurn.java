package unnamed;

final class CheckNextTurn implements Action {
   private final ShowActionMenuCommand owner;

   CheckNextTurn(ShowActionMenuCommand owner) {
      this.owner = owner;
   }

   /**
    * Only acts when there is more than one row. It then switches to group 1 and puts the plant and
    * close commands on the soft keys.
    */
   public final void perform() {
      if (ShowActionMenuCommand.getOwner(this.owner).rowCount > 1) {
         ShowActionMenuCommand.getOwner(this.owner).activeGroup = 1;
         ShowActionMenuCommand.getOwner(this.owner).leftCommand = FarmScreen.getWordGameCommand(ShowActionMenuCommand.getOwner(this.owner));
         ShowActionMenuCommand.getOwner(this.owner).rightCommand = FarmScreen.getCloseCommand(ShowActionMenuCommand.getOwner(this.owner));
      }
   }
}
