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
      if (this.owner.owner.rowCount > 1) {
         this.owner.owner.activeGroup = 1;
         this.owner.owner.leftCommand = this.owner.owner.wordGameCommand;
         this.owner.owner.rightCommand = this.owner.owner.closeCommand;
      }
   }
}
