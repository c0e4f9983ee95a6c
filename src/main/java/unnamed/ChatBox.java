package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * One tab of the inbox as a list: the other player's id, the lines shown and the chosen line.
 */
final class ChatBox {
    public int id;
    public Vector items = new Vector();
    public Button backButton;
    private int selected;

    ChatBox(int id) {
        this.id = id;
    }

    public final int getSelected() {
        return this.selected;
    }

    /** Keeps the choice inside the lines; an empty list has line 0 chosen. */
    public final void setSelected(int index) {
        // With 5 lines, 9 becomes 4 and -3 becomes 0; with none, size-1 is -1 and the max lifts it
        // to 0.
        this.selected = Math.max(0, Math.min(index, this.items.size() - 1));
        GameCanvas.scrollState.setSelection(this.selected);
    }

    /** Sizes the shared scroll area for the lines, one text row each. */
    public final void refresh() {
        int rowHeight = BaseScreen.lineHeight + 2;
        int width = GameCanvas.screenWidth - 20;
        // Each row is two pixels taller than a text line: with 10 lines and a lineHeight of 12,
        // rows are 14 and the content is 140 tall.
        GameCanvas.scrollState.setup(10, 40, width, rowHeight, width, this.items.size() * rowHeight, width, GameCanvas.screenHeight - 80, this.items.size());
    }
}
