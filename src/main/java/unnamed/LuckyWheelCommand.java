package unnamed;

/**
 * Opens the lucky wheel screen.
 */
final class LuckyWheelCommand implements Action {

    LuckyWheelCommand(MainMenuScreen mainMenuScreen) {
    }

    @Override
    public final void perform() {
        LuckyWheelScreen.getInstance().show();
    }
}
