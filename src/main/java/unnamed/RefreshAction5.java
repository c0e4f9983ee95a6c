/*
 * Action that runs the action of the garden's irrigate command, reached through the owning
 * WaterAction.
 */
package unnamed;

final class RefreshAction5 implements Action {

    private final WaterAction owner;

    RefreshAction5(WaterAction owner) {
        this.owner = owner;
    }
    public final void perform() {
        this.owner.garden.irrigateCommand.action.perform();
    }
}
