package unnamed;

/**
 * The "Xin chờ" key shown while the other player is to move; there is nothing to do until then.
 */
final class CancelAction implements Action {
    /**
     * The board is taken but not kept; the key does nothing.
     */
    CancelAction(BoardScreen board) {
    }

    public final void perform() {
    }
}
