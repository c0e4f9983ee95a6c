package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry that draws the item it stands for.
 */
final class ItemMenuEntry extends Button {
    private final OwnedItem item;

    ItemMenuEntry(InventoryMenuAction owner, String text, Action action, OwnedItem item) {
        super(text, action);
        this.item = item;
    }

    /**
     * Draws the item in place of the text; the owner is not kept.
     */
    public final void draw(Graphics g, int x, int y) {
        this.item.drawAt(g, x, y);
    }
}
