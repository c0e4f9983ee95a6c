package unnamed;

import main.GameCanvas;

final class LeaveTableAction implements Action {
    LeaveTableAction(BorrowMoneyAction owner) {
    }

    /**
     * The player agreed to pay: asks the server to pick up the coins on the whole farm.
     */
    public final void perform() {
        // The dialog closes before the request goes out.
        GameCanvas.closeDialog();
        PacketSender.getInstance().sendCollectAllCoins();
    }
}
