/*
 * Shows a fixed message saying the message was sent successfully.
 */
package unnamed;

import main.GameCanvas;

final class SendSuccessAction implements Action {
    SendSuccessAction(ChangePasswordScreen screen) {
    }

    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
