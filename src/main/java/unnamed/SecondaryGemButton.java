package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry that draws the gem it stands for.
 */
final class SecondaryGemButton extends Button {
    private final Gem item;

    SecondaryGemButton(ShopMenuAction shop, String text, Action action, Gem item) {
        super(text, action);
        this.item = item;
    }

    /**
     * Draws the gem itself at the button's place instead of its text.
     */
    public final void draw(Graphics g, int x, int y) {
        this.item.drawAt(g, x, y);
    }
}
