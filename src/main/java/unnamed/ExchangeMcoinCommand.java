package unnamed;

/**
 * Mcoin exchange entry; calls openExchange on the farm screen.
 */
final class ExchangeMcoinCommand implements Action {
    ExchangeMcoinCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        FarmScreen.getInstance().openExchange();
    }
}
