/*
 * Choosing Gold in the currency menu writes "Gold" into field 1 of the form that owns that menu,
 * then closes the menu.
 */
package unnamed;

import main.GameCanvas;

final class GoldOptionAction implements Action {
    private final CurrencyMenuAction owner;

    GoldOptionAction(CurrencyMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.items[1].setText("Gold");
        GameCanvas.closeMenu();
    }
}
