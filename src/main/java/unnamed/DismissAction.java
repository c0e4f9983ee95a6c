package unnamed;

/**
 * The "Đánh" key: places a stone on the cell under the cursor.
 */
final class DismissAction implements Action {
    private final BoardScreen board;

    DismissAction(BoardScreen board) {
        this.board = board;
    }

    public final void perform() {
        // The board decides whether the cell can take a stone.
        this.board.tryPlace();
    }
}
