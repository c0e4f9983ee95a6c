package unnamed;

import main.GameCanvas;

/**
 * Sends both texts with an empty fourth field, closes the shop and shows a wait status.
 */
final class SendMessageAction2 implements Action {
    private final String firstText;
    private final String secondText;
    private final ChangePasswordAction2 owner;

    SendMessageAction2(ChangePasswordAction2 owner, String firstText, String secondText) {
        this.owner = owner;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public final void perform() {
        PacketSender.getInstance().sendByteStrings(ChangePasswordAction2.getPasswordIndex(this.owner), this.firstText, this.secondText, "");
        ChangePasswordAction2.getShop(this.owner).onExit();
        GameCanvas.showWaiting("Xin ch\u1edd");
    }
}
