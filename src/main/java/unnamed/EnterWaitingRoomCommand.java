package unnamed;

import main.MainMidlet;
import main.GameCanvas;

/**
 * Goes back to the player's own farm: requests it from the server.
 */
final class EnterWaitingRoomCommand implements Action {
    private final FarmScreen owner;

    EnterWaitingRoomCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        // Waiting dialog goes up before the request so it is shown while the reply is pending.
        FarmScreen.getInstance().partner = null;
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().sendGoToPlace(MainMidlet.m_myPlayerInfo.id);
    }
}
