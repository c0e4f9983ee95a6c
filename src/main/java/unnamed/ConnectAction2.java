package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * From the login screen: connects if needed, then asks the server for the forum address; its
 * answer (-72) opens it.
 */
final class ConnectAction2 implements Action {
    ConnectAction2(ForumPromptAction owner) {
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        SocketClient client = SocketClient.getInstance();
        if (!client.isConnected()) {
            client.setListener(ServerMessageHandler.getInstance());
            client.connect(MainMidlet.IP, MainMidlet.PORT);
            PacketSender.getInstance().sendByte((int) GameConstants.key);
        }
        PacketSender.getInstance().sendEmptyT();
    }
}
