package unnamed;

import main.GameCanvas;

final class SendRequestAction implements Action {
    private final String target;
    private final String text;
    private final CreatePasswordAction owner;

    SendRequestAction(CreatePasswordAction owner, String target, String text) {
        this.owner = owner;
        this.target = target;
        this.text = text;
    }

    public final void perform() {
        // The fourth string is always sent empty; a wait message shows until a reply arrives.
        PacketSender.getInstance().sendByteStrings(CreatePasswordAction.getPasswordIndex(this.owner), this.target, this.text, "");
        GameCanvas.showWaiting("Xin chờ");
    }
}
