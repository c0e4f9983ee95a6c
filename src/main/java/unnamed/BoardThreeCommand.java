/*
 * Sends a choose-game request with game code 3, then shows the waiting indicator.
 */
package unnamed;

import main.GameCanvas;

final class BoardThreeCommand implements Action {

    BoardThreeCommand(MainMenuScreen mainMenuScreen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendChooseGame(3);
        GameCanvas.showWaiting("Xin chờ");
    }
}
