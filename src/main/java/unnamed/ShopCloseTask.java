/*
 * Action that hands exit handling to the owning PetManager's onExit.
 */
package unnamed;

final class ShopCloseTask implements Action {
    private final PetManager owner;

    ShopCloseTask(PetManager owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.onExit();
    }
}
