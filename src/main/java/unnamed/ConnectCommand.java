package unnamed;

/**
 * Resets the spin data, then opens the trade screen so that going back returns to the lucky wheel.
 */
final class ConnectCommand implements Action {
    private final SpinConfirmAction owner;

    ConnectCommand(SpinConfirmAction spinConfirmAction) {
        this.owner = spinConfirmAction;
    }

    @Override
    public final void perform() {
        ConfirmPlayAgain.getSpinData(SpinConfirmAction.getScreen(this.owner)).reset();
        ((TradeScreen)TradeScreen.getInstance()).parent = LuckyWheelScreen.getInstance();
        TradeScreen.getInstance().show();
    }
}
