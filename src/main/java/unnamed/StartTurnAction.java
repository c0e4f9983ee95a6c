/*
 * Begins a drag of the decoration at cursor[1]: it marks the decoration selected, sets dragging
 * and records the start index.
 */
package unnamed;

final class StartTurnAction implements Action {
   private final FarmScreen owner;

   StartTurnAction(FarmScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.decorations[this.owner.cursor[1]].selected = true;
      this.owner.dragging = true;
      this.owner.dragStartIndex = this.owner.cursor[1];
   }
}
