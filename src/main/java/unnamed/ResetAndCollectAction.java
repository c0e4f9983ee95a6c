package unnamed;

/**
 * Leaves a room or table list for the lobby, handing its rows back first.
 */
final class ResetAndCollectAction implements Action {
    private final ListMenuScreen screen;

    ResetAndCollectAction(ListMenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Released before the lobby is shown, so this list holds no rows by then.
        this.screen.release();
        MainMenuScreen.getInstance().onShow();
    }
}
