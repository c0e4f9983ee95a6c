package unnamed;

/**
 * The owner's "Lắc": asks the server to shake the dice (answered with message 19).
 */
final class RollAction implements Action {
    private final DiceGameScreen board;

    RollAction(DiceGameScreen board) {
        this.board = board;
    }

    public final void perform() {
        // The room and table ids name the table; the result comes back later as message 19.
        PacketSender.getInstance().sendShake(this.board.roomId, this.board.tableId);
    }
}
