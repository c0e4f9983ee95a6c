package unnamed;

import main.MainMidlet;
import main.GameCanvas;

/**
 * Clears any visited player so the player's own farm is shown, then requests it from the server.
 */
final class EnterWaitingRoomCommand implements Action {
    private final FarmScreen owner;

    EnterWaitingRoomCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        FarmScreen.getInstance().visitedPlayer = null;
        FarmScreen.getInstance().selectedItem = FarmScreen.getFocusedItem(this.owner);
        FarmScreen.getInstance().menuCommand = FarmScreen.getMenuCommand(this.owner);
        // Waiting dialog goes up before the request so it is shown while the reply is pending.
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().sendPlayerShort(MainMidlet.m_myPlayerInfo.id);
    }
}
