package unnamed;

import main.GameCanvas;

final class PlotSelectAction implements Action {
    private final int currency;
    private final int amount;
    private final ExchangeCurrencyCommand owner;

    PlotSelectAction(ExchangeCurrencyCommand owner, int currency, int amount) {
        this.owner = owner;
        this.currency = currency;
        this.amount = amount;
    }

    /**
     * Closes the dialog first, then sends the chosen currency and amount and resets the form.
     */
    public final void perform() {
        GameCanvas.closePopups();
        PacketSender.getInstance().sendExchange(this.currency, this.amount);
        this.owner.owner.reset();
    }
}
