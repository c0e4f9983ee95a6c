package unnamed;

/**
 * The Tiến lên messages: only the table messages of PacketHandler2.
 */
final class ThirdMiniGame extends PacketHandler2 {
    /**
     * Hooks a handler in after the shared message handler, as Tiến lên was chosen.
     */
    static void prepare() {
        // Replaces whatever handler was chained after the shared one.
        ServerMessageHandler.getInstance().next = new ThirdMiniGame();
    }
}
