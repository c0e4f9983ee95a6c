/*
 * Checks the password form's first two rows and, after the user confirms a 100 xu fee message,
 * hands both trimmed values to SendRequestAction.
 */
package unnamed;

import main.GameCanvas;

// Thuc hien hanh dong Tao mat khau cho kho
final class CreatePasswordAction implements Action {

    CreatePasswordAction(PasswordFormScreen form, int type) {
        this.form = form;
        this.passwordIndex = type;
    }

    public final void perform() {
        String pass = form.rows[0].getText().trim();
        String rePass;

        // The second row's length is checked before the match test, so a short entry reports the
        // length message rather than a mismatch.
        if ((rePass = form.rows[1].getText().trim()).length() < 5) {
            GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
            return;
        }
        if (!rePass.equals(pass)) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
            return;
        }

        GameCanvas.showMessage("Bạn chắc chắn muốn tạo mật khẩu cho kho, Chức năng này sẽ mất phí dịch vụ 100 xu ", new SendRequestAction(this, rePass, pass));
    }

    final int passwordIndex;
    private final PasswordFormScreen form;

}
