/*
 * List item for a message tab that draws a wrapped label above one line of body text, and scrolls
 * long text sideways while the item is selected. Only drawHighlight draws; the other draw methods
 * throw. Scroll state lives in the item and advances once per selected drawHighlight call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ScrollingTextItem2
extends UiElement {
    public String text;
    public String title;
    public String hint;
    public String footer;
    /** A message tab: the player sent a friend invitation, and whether it was taken. */
    public boolean invited;
    public boolean isFriend;
    /**
     * Pixel offset of the body text; it changes by one on each selected frame while the text
     * scrolls.
     */
    private int scrollOffset = 0;
    /**
     * A value of 1 moves the text left and -1 moves it right.
     */
    private int scrollDirection = 1;

    @Override
    public final void drawAt(Graphics g, int x, int y) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public final void drawHighlight(Graphics g, int x, int y, int width, int height, boolean selected) {
        g.setClip(25, y, width, 36);
        if (selected) {
            TextBox2.drawTitleBar(g, 25, y, GameCanvas.screenWidth - 50, 36);
        }
        // The label is wrapped to width minus 4. Two or more lines start at y+3 and step by 15,
        // e.g. y+3 and y+18; a single line sits at y+10.
        String[] lines = TextRenderer.font.wrap(this.label, width - 4);
        int lineY = y + 10;
        if (lines.length >= 2) {
            lineY -= 7;
            for (String line : lines) {
                TextRenderer.drawText(g, line, 27, lineY, 16776960, 0,  6);
                lineY += 15;
            }
        } else {
            TextRenderer.drawText(g, this.label, 27, lineY, 16776960, 0, 6);
        }
        g.setClip(26, y + 10, width - 10, 24);
        if (selected) {
            // The 30 test counts characters, while the bounce bound uses pixel width. E.g. with
            // width 200 and text 350 pixels wide, the offset falls below -150, then climbs back to
            // 5 and turns again.
            if (this.text.length() > 30) {
                // long text scrolls back and forth while selected
                TextRenderer.drawText(g, this.text, 25 + this.scrollOffset, y + 18, 0,  4);
                int textWidth = TextRenderer.font.stringWidth(this.text);
                this.scrollOffset -= 1 * this.scrollDirection;
                if (this.scrollOffset < width - textWidth) {
                    this.scrollDirection = -1;
                }
                if (this.scrollOffset == 5) {
                    this.scrollDirection = 1;
                }
            } else {
                // Short selected text still uses the offset, which stays wherever earlier
                // scrolling left it.
                TextRenderer.drawText(g, this.text, 25 + this.scrollOffset, y + 18, 0,  4);
            }
        } else {
            // Unselected items draw at a fixed x of 27 and leave the scroll state alone, so
            // scrolling resumes from where it stopped.
            TextRenderer.drawText(g, this.text, 27, y + 18, 0,  4);
        }
    }
    
    @Override
    public final void drawIn(Graphics g, int x, int y, int width, int height) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    public final void drawLabel(Graphics g, int x, int y) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
