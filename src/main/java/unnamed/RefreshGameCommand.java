/*
 * Menu action that forwards to useSelectedItem on the owning farm screen.
 */
package unnamed;

final class RefreshGameCommand implements Action {
    private final FarmScreen owner;

    RefreshGameCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        this.owner.useSelectedItem();
    }
}
