/*
 * Asks whether to open the update page, passing an OpenUpdatePageAction to the confirm dialog.
 */
package unnamed;

import main.GameCanvas;

final class UpdatePromptCommand implements Action {
    UpdatePromptCommand(LoginScreen loginScreen) {
    }

    public final void perform() {
        GameCanvas.showConfirm(
                "Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?",
                new OpenUpdatePageAction(this));
    }
}
