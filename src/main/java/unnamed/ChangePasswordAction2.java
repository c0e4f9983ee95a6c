package unnamed;

import main.GameCanvas;

// Thuc hien hanh dong Thay doi mat khau cho kho
final class ChangePasswordAction2 implements Action {

    ChangePasswordAction2(PasswordFormScreen form, int type) {
        this.form = form;
        this.passwordIndex = type;
    }

    /**
     * Field 1 must match field 2 before the confirmation dialog opens. The contents of field 0 are
     * passed on without a check.
     */
    public final void perform() {
        String oldPassword = form.rows[0].getText().trim();
        String newPassword = form.rows[1].getText().trim();

        // A mismatch stops here, so no change request is built.
        if (!newPassword.equals(form.rows[2].getText().trim())) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
            return;
        }

        // The request is only built after the user confirms the 100 xu fee. newPassword and oldPassword go to
        // SendMessageAction2 in that order.
        GameCanvas.showMessage("Bạn chắc chắn muốn thay đổi mật khẩu ? Chức năng này sẽ mất phí dịch vụ 100 xu ", new SendMessageAction2(this, newPassword, oldPassword));
    }

    static int getPasswordIndex(ChangePasswordAction2 action){
        return action.passwordIndex;
    }
    
    static PasswordFormScreen getForm(ChangePasswordAction2 action){
        return action.form;
    }

    private final int passwordIndex;
    private final PasswordFormScreen form;

}
