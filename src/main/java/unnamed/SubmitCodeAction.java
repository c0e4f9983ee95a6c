package unnamed;

import main.GameCanvas;

// Gui chuoi nhap o dong dau len server va hien thong bao cho
final class SubmitCodeAction implements Action {

    SubmitCodeAction(PasswordFormScreen form) {
        this.screen = form;
    }

    public final void perform() {
        // Leading and trailing spaces are removed before sending. An empty string is still sent.
        String s = screen.rows[0].getText().trim();
        PacketSender.getInstance().sendStorageUnlock(s);
        // Shows a wait dialog while the reply is pending.
        GameCanvas.showWaiting("Xin chờ");
    }

    private final PasswordFormScreen screen;

}
