/*
 * Menu action that opens the suggestion screen through its onShow.
 */
package unnamed;

final class OpenSuggestionAction implements Action {
    OpenSuggestionAction(MainMenuScreen owner) {
    }

    public final void perform() {
        SuggestionScreen.getInstance().onShow();
    }
}
