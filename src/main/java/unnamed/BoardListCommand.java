/*
 * Closes the current menu and lists, in a popup near the bottom of the screen, each entry of
 * GameData's cardList whose detail is present with count exactly 1. Each choice runs a
 * SelectScreenAction for its Coin.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BoardListCommand implements Action {
    final UpgradeCardAction owner;

    BoardListCommand(UpgradeCardAction upgradeCardAction) {
        this.owner = upgradeCardAction;
    }

    @Override
    public final void perform() {
        GameCanvas.closeMenu();
        final int size = GameData.getInstance().cardList.size();
        final Vector<ScreenMenuItem> v = new Vector<ScreenMenuItem>();
        for (int i = 0; i < size; ++i) {
            // Every cardList element is cast to Coin, so an element of another type throws
            // ClassCastException.
            final Coin coin = (Coin) GameData.getInstance().cardList
                    .elementAt(i);
            if (coin.detail != null && coin.detail.count == 1) {
                // The label is the coin's label with its quantity in brackets, e.g. label Rose and
                // quantity 3 give Rose(3).
                v.addElement(new ScreenMenuItem(this,
                        new StringBuffer().append(coin.label).append("(")
                                .append(coin.quantity).append(")").toString(),
                        new SelectScreenAction(this, coin), coin));
            }
        }
        // When nothing qualifies, no popup is shown, though the previous menu was already closed
        // above.
        if (v.size() > 0) {
            GameCanvas.popupMenu.show(v, GameCanvas.screenWidth,
                    GameCanvas.screenHeight - 65, 32);
        }
    }
}
