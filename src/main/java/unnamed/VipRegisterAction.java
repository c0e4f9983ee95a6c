package unnamed;

import main.GameCanvas;
import main.MainMidlet;

class VipRegisterAction implements Action {
    private final SmsOption option;

    VipRegisterAction(ServerMessageHandler handler, SmsOption option) {
        this.option = option;
    }

    /**
     * VIP is paid by SMS: command, player name and description go to the service number.
     */
    public final void perform() {
        // The dialog closes before sending. Success and failure both report back to the login
        // screen.
        GameCanvas.closeDialog();
        // The player's info must already be loaded, since its label is the middle word of the
        // message.
        MainMidlet.sendSMS(this.option.command + " " + MainMidlet.m_myPlayerInfo.label + " " + this.option.description,
                this.option.serviceNumber, new SmsSentCommand(LoginScreen.getInstance()), new SmsFailedCommand(LoginScreen.getInstance()));
    }
}
