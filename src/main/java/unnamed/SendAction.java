package unnamed;

final class SendAction implements Action {
    private final DiceGameScreen board;

    SendAction(DiceGameScreen board) {
        this.board = board;
    }

    /**
     * The Xong key is cleared after sending the bets, so the same action is not run twice.
     */
    public final void perform() {
        PacketSender.getInstance().sendBets(board.roomId, board.tableId, board.bets[board.myIndex]);
        board.leftCommand = null;
    }
}
