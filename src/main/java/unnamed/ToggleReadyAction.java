package unnamed;

import main.GameCanvas;

/**
 * Asks to turn this player's ready state over; the answer (message 6) updates the button.
 */
final class ToggleReadyAction implements Action {
    private final GameTable table;

    ToggleReadyAction(GameTable table) {
        this.table = table;
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        // Sends the opposite of the table's ready flag; this action does not change the flag.
        PacketSender.getInstance().sendReady(this.table.roomId, this.table.tableId, !this.table.ready);
    }
}
