package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An upgrade card in the card popup, drawn as the card's icon.
 */
final class ScreenMenuItem extends Button {
    private final Coin coin;

    ScreenMenuItem(BoardListCommand owner, String text, Action action, Coin coin) {
        super(text, action);
        this.coin = coin;
    }

    /**
     * Draws the card's icon at the button's place instead of its text.
     */
    public final void draw(Graphics g, int x, int y) {
        this.coin.drawAt(g, x, y);
    }
}
