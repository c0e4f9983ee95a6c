package unnamed;

import main.GameCanvas;

final class PlotSelectAction implements Action {
    private final int plotX;
    private final int plotY;
    private final ExchangeCurrencyCommand owner;

    PlotSelectAction(ExchangeCurrencyCommand menu, int x, int y) {
        this.owner = menu;
        this.plotX = x;
        this.plotY = y;
    }

    /**
     * Closes the dialog first, then sends the chosen currency and amount and resets the form.
     */
    public final void perform() {
        GameCanvas.closePopups();
        PacketSender.getInstance().sendByteInt(this.plotX, this.plotY);
        ExchangeCurrencyCommand.getOwner(this.owner).reset();
    }
}
