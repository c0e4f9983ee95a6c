package unnamed;

/**
 * "Xóa": takes every bet off the wheel's buttons.
 */
final class WheelClearAction implements Action {
    private final CardState screen;

    WheelClearAction(CardState screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Every bet goes to zero, and then the total is recomputed so the shown sum matches.
        for (int i = 0; i < this.screen.bets.length; i++) {
            this.screen.bets[i] = 0;
        }
        this.screen.updateTotal();
    }
}
