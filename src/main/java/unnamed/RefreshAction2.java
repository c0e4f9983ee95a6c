/*
 * Calls reset on the FarmMenu panel's screen and does nothing more.
 */
package unnamed;

final class RefreshAction2 implements Action {
    private final FarmMenu panel;

    RefreshAction2(FarmMenu panel) {
        this.panel = panel;
    }

    public final void perform() {
        this.panel.screen.reset();
    }
}
