package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * From the login screen: connects, then asks the server for the forum address.
 */
final class ConnectAction2 implements Action {
    ConnectAction2(ForumPromptAction owner) {
    }

    public final void perform() {
        try {
            GameCanvas.showWaiting("Xin chờ");
            SocketClient.getInstance().connect(MainMidlet.IP, MainMidlet.PORT);
            PacketSender.getInstance().sendByte((int) GameConstants.key);
            PacketSender.getInstance().sendEmptyT();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
