package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry that draws the item it stands for.
 */
final class DrawableMenuItem extends Button {
    private final UiElement item;

    /**
     * owner is not kept; the label goes to Button.
     */
    DrawableMenuItem(Object owner, String text, Action action, UiElement item) {
        super(text, action);
        this.item = item;
    }

    /**
     * The item is drawn at the entry's place.
     */
    public final void draw(Graphics g, int x, int y) {
        this.item.drawAt(g, x, y);
    }
}
