package unnamed;

/**
 * The owner's start: asks the server to begin the game at this table.
 */
final class StartGameAction implements Action {
    private final GameTable table;

    StartGameAction(GameTable table) {
        this.table = table;
    }

    public final void perform() {
        // The room and table ids name this table to the server.
        PacketSender.getInstance().sendStartGame(this.table.roomId, this.table.tableId);
    }
}
