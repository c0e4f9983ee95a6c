package unnamed;

import main.GameCanvas;

// Thuc hien hanh dong Thay doi mat khau cho kho
final class ChangePasswordAction2 implements Action {

    ChangePasswordAction2(PasswordFormScreen f, int i) {
        this.shop = f;
        this.passwordIndex = i;
    }

    /**
     * Field 1 must match field 2 before the confirmation dialog opens. The contents of field 0 are
     * passed on without a check.
     */
    public final void perform() {
        String pass = PasswordFormScreen.getRows(shop)[0].getText().trim();
        String rePass = PasswordFormScreen.getRows(shop)[1].getText().trim();

        // A mismatch stops here, so no change request is built.
        if (!rePass.equals(PasswordFormScreen.getRows(shop)[2].getText().trim())) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
            return;
        }

        // The request is only built after the user confirms the 100 xu fee. rePass and pass go to
        // SendMessageAction2 in that order.
        GameCanvas.showMessage("Bạn chắc chắn muốn thay đổi mật khẩu ? Chức năng này sẽ mất phí dịch vụ 100 xu ", new SendMessageAction2(this, rePass, pass));
    }

    static int getPasswordIndex(ChangePasswordAction2 a){
        return a.passwordIndex;
    }
    
    static PasswordFormScreen getShop(ChangePasswordAction2 a){
        return a.shop;
    }

    private final int passwordIndex;
    private final PasswordFormScreen shop;

}
