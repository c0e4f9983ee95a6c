/*
 * Closes the list screen it was built with, through its close method.
 */
package unnamed;

final class CloseQuestAction implements Action {
    private final ManageListMenu screen;

    CloseQuestAction(ManageListMenu screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.close();
    }
}
