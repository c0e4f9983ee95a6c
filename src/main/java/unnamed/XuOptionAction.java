package unnamed;

import main.GameCanvas;

final class XuOptionAction implements Action {
    private final CurrencyMenuAction owner;

    XuOptionAction(CurrencyMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        TradeScreen.getInputFields(CurrencyMenuAction.getOwner(this.owner))[1].setText("Xu");
        GameCanvas.closeMenu();
    }
}
