package unnamed;

/**
 * The lobby's Giải Trí entry: offers the table games.
 */
final class MainMenuAction implements Action {
    MainMenuAction(MainMenuScreen owner) {
    }

    public final void perform() {
        // A new game menu each time; the owner is not kept.
        new GameChoiceMenu(this).perform();
    }
}
