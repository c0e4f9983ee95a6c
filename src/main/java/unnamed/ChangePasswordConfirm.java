package unnamed;

import main.GameCanvas;

/**
 * Sends the account password change once the user has confirmed it.
 */
final class ChangePasswordConfirm implements Action {
    private final ChangePasswordAction owner;
    private final String oldPassword;
    private final String newPassword;

    ChangePasswordConfirm(ChangePasswordAction owner, String oldPassword, String newPassword) {
        this.owner = owner;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public final void perform() {
        // The change is sent before the local digest is replaced.
        PacketSender.getInstance().sendChangePassword(this.oldPassword, this.newPassword);
        // The old password was checked here already, so the new one is what the next change checks.
        GameItem.password = Md5Digest.digestHex(this.newPassword);
        // The form leaves first, so the wait message sits over the screen it was opened from, and
        // refresh closes it when the answer comes.
        this.owner.screen.onExit();
        GameCanvas.showWaiting("Xin chờ");
    }
}
