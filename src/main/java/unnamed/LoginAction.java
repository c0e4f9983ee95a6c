package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Connects to the server and sends the login; in register mode opens the registration form.
 */
final class LoginAction implements Action {
    private final LoginScreen screen;

    LoginAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Only the name is trimmed; spaces in the password are kept.
        String name = this.screen.accountField.getText().trim();
        String password = this.screen.passwordField.getText();
        if (name.length() == 0 || password.length() == 0) {
            GameCanvas.showMessage("Bạn chưa nhập tên hoặc mật khẩu");
            return;
        }
        // In register mode the repeat must match the password exactly.
        if (this.screen.registerMode && !password.equals(this.screen.retypeField.getText())) {
            GameCanvas.showMessage("Mật khẩu nhập lại không đúng");
            return;
        }
        if (this.screen.registerMode) {
            // Registration goes on in the form with the checked name and password; nothing is sent
            // from here.
            RegisterScreen.getInstance().open(this.screen, name, password);
            return;
        }
        // The digest is stored in GameItem before connecting and sending the login.
        GameItem.password = Md5Digest.digestHex(password);
        connect(true);
        PacketSender.getInstance().sendLogin(name, password, MainMidlet.version, MainMidlet.refcode);
    }

    /**
     * Shows the wait notice and, when not yet connected, connects and sends the key (and the
     * refcode when asked).
     */
    static void connect(boolean withRefcode) {
        GameCanvas.showWaiting("Xin chờ");
        SocketClient client = SocketClient.getInstance();
        // An open connection is reused, so the key and refcode go out once per connection.
        if (!client.isConnected()) {
            client.connect(MainMidlet.IP, MainMidlet.PORT);
            PacketSender.getInstance().sendCpId((int) GameConstants.key);
            if (withRefcode) {
                PacketSender.getInstance().sendRefcode();
            }
        }
    }
}
