package unnamed;

import main.GameCanvas;

/**
 * Sends the forgotten storage password request with the phone number typed in.
 */
final class ConnectAction3 implements Action {
    private final RecoverPasswordAction owner;
    private final String phone;

    ConnectAction3(RecoverPasswordAction owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    public final void perform() {
        // Only the phone number is sent; the last two fields go empty. The owner chooses which
        // password.
        PacketSender.getInstance().sendStoragePassword(this.owner.passwordIndex, this.phone, "", "");
        GameCanvas.showWaiting("Xin chờ");
    }
}
