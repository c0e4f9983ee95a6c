package unnamed;

import main.GameCanvas;

final class SendChannelMessageTask implements Action {
    private final CardTopupCommand command;
    private final String cardNumber;

    SendChannelMessageTask(CardTopupCommand command, String cardNumber) {
        this.command = command;
        this.cardNumber = cardNumber;
    }

    /**
     * Sends the card to the server, which answers whether it was accepted.
     */
    public final void perform() {
        // The wait shows before sending; the server's answer is what follows it.
        GameCanvas.showWaiting("Xin chờ");
        // The provider sent is whichever one is selected at this moment.
        PacketSender.getInstance().sendPhoneCard(this.cardNumber, NetworkProvider.selected);
        // The card screen leaves straight after the send, before any answer arrives.
        this.command.screen.onExit();
    }
}
