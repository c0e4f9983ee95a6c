package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class PlaceAction implements Action {
    private final DiceGameScreen board;

    PlaceAction(DiceGameScreen board) {
        this.board = board;
    }

    public final void perform() {
        // Cells are numbered row-major over three columns, so row 1, column 2 gives index 5.
        int index = (board.selRow * 3) + board.selCol;
        if (board.isPlacing) {
            // The running total plus the new stake may not pass betLimit; on failure nothing
            // changes and a dialog is shown.
            if ((board.betTotal + board.betValue) <= board.betLimit) {
                board.isPlacing = false;
                board.betTotal += board.betValue;
                board.bets[board.myIndex][index] = board.betValue;
                board.leftCommand = board.doneButton;
            } else {
                GameCanvas.showMessage("Bạn chỉ được đặt tối đa " + board.betLimit + " đơn vị", new Callback(this));
            }
        } else {
            // An empty cell cannot be opened once the total already equals the cap, since any
            // stake would exceed it.
            if (board.bets[board.myIndex][index] == 0 && board.betTotal == board.betLimit) {
                GameCanvas.showMessage("Bạn chỉ được đặt tối đa " + board.betLimit + " đơn vị");
                return;
            }
            // Pick up the bet in this cell so its value can be adjusted
            board.betValue = board.bets[board.myIndex][index];
            // A zero stake is raised to 1 so an empty cell starts editing at the smallest amount.
            if (board.betValue == 0) {
                board.betValue = 1;
            }
            // The cell's old stake leaves the total while it is edited and is added back only when
            // placed again.
            board.betTotal -= board.bets[board.myIndex][index];
            // The host never enters placing mode, so the host's next perform call takes this
            // branch again.
            if (MainMidlet.m_myPlayerInfo.id != board.hostId) {
                board.isPlacing = true;
            }
            board.leftCommand = null;
        }
    }
}
