/*
 * Forum menu entry: shows a yes/no confirm whose accept action is ForumConfirmAction.
 */
package unnamed;

import main.GameCanvas;

final class OpenForumCommand
implements Action {
    OpenForumCommand(MainMenuScreen mainMenuScreen) {
    }
    public final void perform() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ForumConfirmAction(this));
    }
}
