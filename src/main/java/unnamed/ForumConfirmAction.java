package unnamed;

import main.GameCanvas;

/**
 * Asks the server for the forum address; its answer (-72) opens the page.
 */
final class ForumConfirmAction implements Action {
    ForumConfirmAction(OpenForumCommand owner) {
    }

    public final void perform() {
        // The confirmation closes before the waiting notice goes up.
        GameCanvas.closeDialog();
        PacketSender.getInstance().requestForum();
        GameCanvas.showWaiting("Xin chờ");
    }
}
