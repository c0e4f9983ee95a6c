package unnamed;

import main.GameCanvas;

/**
 * The lobby's Tao Đàn entry: asks the server to start the word game (mini game 1).
 */
final class OpenTaoDanCommand implements Action {
    OpenTaoDanCommand(MainMenuScreen owner) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().sendByteI(1);
    }
}
