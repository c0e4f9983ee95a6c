/*
 * Checks the form in order: name and password filled in, the retyped password matching, and the
 * terms row reading "Đồng ý". The first rule that fails is shown as a message. On success it
 * connects, sends the registration with the gender text, MainMidlet.version and
 * MainMidlet.refcode, and closes the form.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Sends the registration once the form is filled in and the terms are agreed to.
 */
final class RegisterAction implements Action {
    private final RegisterScreen screen;

    RegisterAction(RegisterScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        MenuItem[] rows = this.screen.rows;
        // Only the name is trimmed, so a password made of spaces passes the empty check.
        String name = rows[0].getText().trim();
        String password = rows[1].getText();
        if (name.length() == 0 || password.length() == 0) {
            GameCanvas.showMessage("Bạn chưa nhập tên hoặc mật khẩu");
        } else if (!password.equals(rows[2].getText())) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
        } else if (!rows[4].getText().equals("Đồng ý")) {
            GameCanvas.showMessage("Bạn cần đồng ý với điều khoản để đăng ký");
        } else {
            LoginAction.connect(true);
            // rows[3] carries the gender text exactly as the gender menu left it.
            PacketSender.getInstance().sendRegister(name, password, rows[3].getText(), MainMidlet.version, MainMidlet.refcode);
            this.screen.onExit();
        }
    }
}
