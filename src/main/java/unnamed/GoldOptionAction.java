package unnamed;

import main.GameCanvas;

final class GoldOptionAction implements Action {
    private final CurrencyMenuAction owner;

    GoldOptionAction(CurrencyMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        TradeScreen.getInputFields(CurrencyMenuAction.getOwner(this.owner))[1].setText("Gold");
        GameCanvas.closeMenu();
    }
}
