package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry that draws the gem it stands for.
 */
final class PrimaryGemButton extends Button {
    private final Gem item;

    PrimaryGemButton(ShopMenuAction shop, String text, Action action, Gem item) {
        super(text, action);
        this.item = item;
    }

    /**
     * Draws the gem's icon instead of the text, as used by the icon row.
     */
    public final void draw(Graphics g, int x, int y) {
        this.item.drawAt(g, x, y);
    }
}
