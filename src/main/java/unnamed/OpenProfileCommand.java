package unnamed;

/**
 * Profile entry; calls openProfile on the farm screen.
 */
final class OpenProfileCommand implements Action {
    OpenProfileCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        FarmScreen.getInstance().openProfile();
    }
}
