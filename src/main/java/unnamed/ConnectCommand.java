package unnamed;

/**
 * Closes the wheel, then opens the trade screen so that going back returns to the lucky wheel.
 */
final class ConnectCommand implements Action {
    private final SpinConfirmAction owner;

    ConnectCommand(SpinConfirmAction spinConfirmAction) {
        this.owner = spinConfirmAction;
    }

    @Override
    public final void perform() {
        this.owner.owner.screen.close();
        TradeScreen.getInstance().parent = CardState.getInstance();
        TradeScreen.getInstance().onShow();
    }
}
