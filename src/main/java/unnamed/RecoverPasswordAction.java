/*
 * Takes the trimmed first-row text and, once the user confirms the 100 xu fee message, passes it
 * with this action to ConnectAction3.
 */
package unnamed;

import main.GameCanvas;

// Thuc hien hanh dong Lay lai mat khau cho kho
final class RecoverPasswordAction implements Action {

    RecoverPasswordAction(PasswordFormScreen form, int type) {
        this.form = form;
        this.passwordIndex = type;
    }

    public final void perform() {
        String phone = form.rows[0].getText().trim();
        GameCanvas.showMessage("Bạn chắc chắn muốn lấy lại mật khẩu đã quên, Chức năng này sẽ mất phí dịch vụ 100 xu ", new ConnectAction3(this, phone));
    }

    final int passwordIndex;
    private final PasswordFormScreen form;

}
