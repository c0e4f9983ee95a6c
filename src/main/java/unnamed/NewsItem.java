package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One requirement of a quest as the server sends it; it is drawn as a progress row.
 */
public final class NewsItem extends UiElement {
    public byte type;
    public String title;
    public short value;
    /**
     * The row that does the drawing. Only setContent fills it, so type, title and value must be
     * set first.
     */
    private ProgressItem row = new ProgressItem();

    /** The content comes last: the row takes the fields read before it. */
    public final void setContent(String content) {
        this.row.kind = this.type;
        this.row.label = this.title;
        this.row.currentValue = this.value;
        this.row.parseState(content);
    }

    /**
     * Only drawIn shows the row; drawAt and drawLabel draw nothing.
     */
    public final void drawAt(Graphics g, int x, int y) {
    }

    public final void drawIn(Graphics g, int x, int y, int w, int h) {
        this.row.drawIn(g, x, y, w, h);
    }

    public final void drawLabel(Graphics g, int x, int y) {
    }
}
