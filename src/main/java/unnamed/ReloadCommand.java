/*
 * Action that calls buyItem on the owning farm screen when run.
 */
package unnamed;

final class ReloadCommand implements Action {
    private final FarmScreen owner;

    ReloadCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        this.owner.buyItem();
    }
}
