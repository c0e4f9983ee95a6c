/*
 * Shows a send-succeeded message when performed; the given command is not kept.
 */
package unnamed;

import main.GameCanvas;

final class SendSucceededAction implements Action {
    SendSucceededAction(SmsSendCommand command) {
    }
    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
