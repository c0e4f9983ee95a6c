/*
 * Shows the SMS-failed message; the login screen argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class SmsFailedCommand2 implements Action {

    SmsFailedCommand2(LoginScreen loginScreen) {
    }

    @Override
    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
