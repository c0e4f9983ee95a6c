/*
 * Returns the farm screen to group 0 and its default soft keys, functions on the right and menu on
 * the left, and ends any drag.
 */
package unnamed;

final class ResetRoundCommand implements Action {
    private final FarmScreen owner;

    ResetRoundCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        this.owner.activeGroup = 0;
        this.owner.rightCommand = this.owner.functionsCommand;
        this.owner.leftCommand = this.owner.menuCommand;
        this.owner.dragging = false;
    }
}
