package unnamed;

/**
 * Profile entry: shows the player's own details.
 */
final class OpenProfileCommand implements Action {
    OpenProfileCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        FarmScreen.openExpandMenu();
    }
}
