/*
 * Shows the SMS-failed message; the login screen argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class SmsFailedCommand implements Action {

    SmsFailedCommand(LoginScreen loginScreen) {
    }

    @Override
    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
