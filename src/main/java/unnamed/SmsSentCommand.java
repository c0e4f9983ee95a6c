/*
 * Shows the SMS-sent message; the login screen argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class SmsSentCommand implements Action {

    SmsSentCommand(LoginScreen loginScreen) {
    }

    @Override
    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
