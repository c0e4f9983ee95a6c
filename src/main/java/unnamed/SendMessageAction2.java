/*
 * Sends the new and old storage passwords, together with the index read from the owning
 * change-password action. It then closes the owner's form and shows a wait message.
 */
package unnamed;

import main.GameCanvas;

final class SendMessageAction2 implements Action {
    private final String newPassword;
    private final String oldPassword;
    private final ChangePasswordAction2 owner;

    SendMessageAction2(ChangePasswordAction2 owner, String newPassword, String oldPassword) {
        this.owner = owner;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    public final void perform() {
        PacketSender.getInstance().sendStoragePassword(ChangePasswordAction2.getPasswordIndex(this.owner), this.newPassword, this.oldPassword, "");
        // The form is closed right after sending, before any reply arrives.
        ChangePasswordAction2.getForm(this.owner).onExit();
        GameCanvas.showWaiting("Xin ch\u1edd");
    }
}
