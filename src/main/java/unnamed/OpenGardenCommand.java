package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * The lobby's Thượng Uyển entry: asks the server for the player's own farm.
 */
final class OpenGardenCommand implements Action {
    OpenGardenCommand(MainMenuScreen owner) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().sendInt(MainMidlet.m_myPlayerInfo.id);
    }
}
