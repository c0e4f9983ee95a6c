package unnamed;

import main.GameCanvas;

/**
 * The farm menu's Diễn đàn entry: asks before going to the forum.
 */
final class GoToForumAction implements Action {
    /**
     * The owner is not kept; the action needs nothing from it.
     */
    GoToForumAction(ShowMainMenuCommand owner) {
    }

    public final void perform() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ExitGameAction(this));
    }
}
