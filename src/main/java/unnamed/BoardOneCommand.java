/*
 * Sends a choose-game request with game code 1, then shows the waiting indicator.
 */
package unnamed;

import main.GameCanvas;

final class BoardOneCommand implements Action {

    BoardOneCommand(MainMenuScreen mainMenuScreen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendChooseGame(1);
        GameCanvas.showWaiting("Xin chờ");
    }
}
