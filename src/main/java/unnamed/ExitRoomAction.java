package unnamed;

import main.GameCanvas;

/**
 * Closes the result of a game and puts the table back to waiting for the next one.
 */
final class ExitRoomAction implements Action {
    private final BoardScreen board;

    ExitRoomAction(BoardScreen board) {
        this.board = board;
    }

    public final void perform() {
        // The result dialog closes before the board is reset for the next game.
        GameCanvas.closeDialog();
        this.board.resetAfterGame();
    }
}
