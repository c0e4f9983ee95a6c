/*
 * Shows a fixed message saying the message could not be sent.
 */
package unnamed;

import main.GameCanvas;

final class SendFailedAction implements Action {
    SendFailedAction(ChangePasswordScreen screen) {
    }

    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
