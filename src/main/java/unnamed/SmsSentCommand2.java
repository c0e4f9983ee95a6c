/*
 * Shows the SMS-sent message; the login screen argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class SmsSentCommand2 implements Action {

    SmsSentCommand2(LoginScreen loginScreen) {
    }

    @Override
    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
