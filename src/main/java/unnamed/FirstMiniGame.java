package unnamed;

/**
 * The Caro messages, read before the table messages of PacketHandler2. Every one begins with the
 * room and table bytes, which are skipped here.
 */
public final class FirstMiniGame extends PacketHandler2 {
    private static FirstMiniGame instance = null;

    /**
     * Hooks this handler in after the shared message handler, as Caro was chosen.
     */
    public static void prepare() {
        if (instance == null) {
            instance = new FirstMiniGame();
        }
        // Replaces whatever came after the shared handler; later calls reuse the same instance.
        ServerMessageHandler.getInstance().next = instance;
    }

    public final void handleMessage(ByteStreamHolder message) {
        try {
            switch (message.type) {
            // 7: the game starts; the first player to move and the seconds per move.
            case 7: {
                // Room and table bytes; reads must follow the server's order exactly.
                message.getDataInput().readByte();
                message.getDataInput().readByte();
                int firstId = message.getDataInput().readInt();
                short turnTime = message.getDataInput().readShort();
                BoardScreen.getInstance().start(firstId, turnTime);
                break;
            }
            // 18: a stone placed: row, column, mark (1 O, 2 X) and the player who moved.
            case 18: {
                message.getDataInput().readByte();
                message.getDataInput().readByte();
                byte row = message.getDataInput().readByte();
                byte col = message.getDataInput().readByte();
                byte mark = message.getDataInput().readByte();
                int playerId = message.getDataInput().readInt();
                BoardScreen.getInstance().playAt(row, col, mark, playerId);
                break;
            }
            // 21: the game is over; the winner and whether to show the result.
            case 21: {
                message.getDataInput().readByte();
                message.getDataInput().readByte();
                int winnerId = message.getDataInput().readInt();
                boolean showResult = message.getDataInput().readBoolean();
                BoardScreen.getInstance().onGameEnd(winnerId, showResult);
                break;
            }
            // Any other type goes to the table messages.
            default:
                super.handleMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
