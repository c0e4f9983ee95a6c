package unnamed;

final class SendAction implements Action {
    private final DiceGameScreen board;

    SendAction(DiceGameScreen board) {
        this.board = board;
    }

    /**
     * The pending send is cleared after sending, so the same action is not run twice.
     */
    public final void perform() {
        PacketSender.getInstance().sendTwoShorts(board.roomId, board.tableId);
        board.pendingSend = null;
    }
}
