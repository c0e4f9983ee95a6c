package unnamed;

/**
 * The owner's "Mở": asks the server to lift the cup (answered with message 21, the dice).
 */
final class OpenAction implements Action {
    private final DiceGameScreen board;

    OpenAction(DiceGameScreen board) {
        this.board = board;
    }

    public final void perform() {
        // The room and table ids are read when the key is pressed, not when the action is built.
        PacketSender.getInstance().sendOpenCup(this.board.roomId, this.board.tableId);
    }
}
