/*
 * Action whose perform only delegates to the board's leave method.
 */
package unnamed;

final class RefreshAction implements Action {
    private final DiceGameScreen board;

    RefreshAction(DiceGameScreen board) {
        this.board = board;
    }

    public final void perform() {
        board.leave();
    }
}
