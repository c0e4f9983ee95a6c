/*
 * Shows a send-failed message when performed; the given command is not kept.
 */
package unnamed;

import main.GameCanvas;

final class SendFailedAction2 implements Action {
    SendFailedAction2(SmsSendCommand command) {
    }
    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
