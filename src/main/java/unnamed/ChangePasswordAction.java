/*
 * Checks the change-password form's three trimmed fields in order: a new password of at least 5
 * characters, an old password whose Md5Digest hex matches the stored player password, and a
 * matching confirmation. The first failed check shows a message and stops. If all pass, a confirm
 * dialog hands the old and new passwords to ChangePasswordConfirm.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ChangePasswordAction implements Action {
    final ChangePasswordScreen screen;

    ChangePasswordAction(ChangePasswordScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Trimming means surrounding spaces don't count, so "  abcd " becomes 4 characters and
        // fails the length check.
        String oldPassword = this.screen.rows[0].getText().trim();
        String newPassword = this.screen.rows[1].getText().trim();
        String confirm     = this.screen.rows[2].getText().trim();
        if (newPassword.length() < 5) {
            GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
        } else if (!MainMidlet.m_myPlayerInfo.password.equals(Md5Digest.digestHex(oldPassword))) {
            GameCanvas.showMessage("Mật khẩu cũ không chính xác");
        } else if (!newPassword.equals(confirm)) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
        } else {
            GameCanvas.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new ChangePasswordConfirm(this, oldPassword, newPassword));
        }
    }
}
