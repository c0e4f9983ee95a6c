package unnamed;

/**
 * Mcoin exchange entry; calls openMap on the farm screen.
 */
final class ExchangeMcoinCommand implements Action {
    ExchangeMcoinCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        FarmScreen.getInstance().openMap();
    }
}
