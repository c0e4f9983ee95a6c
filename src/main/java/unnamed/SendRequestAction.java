/*
 * The confirm callback for a storage password: it sends the owner's passwordIndex, the two strings
 * in the order they were given to the constructor, and an empty fourth argument, then shows a
 * waiting message.
 */
package unnamed;

import main.GameCanvas;

final class SendRequestAction implements Action {
    private final String retypedPassword;
    private final String password;
    private final CreatePasswordAction owner;

    SendRequestAction(CreatePasswordAction owner, String retypedPassword, String password) {
        this.owner = owner;
        this.retypedPassword = retypedPassword;
        this.password = password;
    }

    public final void perform() {
        PacketSender.getInstance().sendStoragePassword(this.owner.passwordIndex, this.retypedPassword, this.password, "");
        GameCanvas.showWaiting("Xin chờ");
    }
}
