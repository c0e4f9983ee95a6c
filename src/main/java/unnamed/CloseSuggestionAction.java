/*
 * Closes the suggestion screen it was built with by calling its close method.
 */
package unnamed;

final class CloseSuggestionAction implements Action {
    private final SuggestionScreen screen;

    CloseSuggestionAction(SuggestionScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.close();
    }
}
