/*
 * Sends a choose-game request with game code 2, then shows the waiting indicator.
 */
package unnamed;

import main.GameCanvas;

final class BoardPlayCommand implements Action {

    BoardPlayCommand(MainMenuScreen mainMenuScreen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendChooseGame(2);
        GameCanvas.showWaiting("Xin chờ");
    }
}
