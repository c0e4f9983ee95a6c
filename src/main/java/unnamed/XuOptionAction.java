/*
 * Sets the text of the second item held by the owner's owner to "Xu", then closes the menu.
 */
package unnamed;

import main.GameCanvas;

final class XuOptionAction implements Action {
    private final CurrencyMenuAction owner;

    XuOptionAction(CurrencyMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.items[1].setText("Xu");
        GameCanvas.closeMenu();
    }
}
