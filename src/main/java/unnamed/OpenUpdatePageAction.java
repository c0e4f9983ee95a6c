package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Connects if needed and asks the server for the new version's page; its answer (-72) opens it.
 */
final class OpenUpdatePageAction implements Action {
    OpenUpdatePageAction(UpdatePromptCommand owner) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        SocketClient client = SocketClient.getInstance();
        if (!client.isConnected()) {
            client.setListener(ServerMessageHandler.getInstance());
            client.connect(MainMidlet.IP, MainMidlet.PORT);
            PacketSender.getInstance().sendByte((int) GameConstants.key);
        }
        PacketSender.getInstance().sendEmptyW();
    }
}
