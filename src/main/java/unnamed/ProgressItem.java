/*
 * Shows one goal as a row: a cursor image, the label wrapped to fit, and current / target with a
 * mark once reached. parseState sets the target quantity from a comma-separated string whose
 * layout depends on kind. drawIn caps currentValue at that target.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProgressItem extends ItemSlot {
    public int currentValue;

    /**
     * Kinds 1, 3 and 4 take the second field, kind 2 the third, and kinds 5 to 7 the whole string,
     * e.g. kind 2 with 4,7,10 sets quantity 10. Other kinds leave quantity unchanged. A missing
     * field throws ArrayIndexOutOfBoundsException and a non-numeric one NumberFormatException.
     */
    public final void parseState(final String s) {
        switch (this.kind) {
            case 1:
            case 3:
            case 4:
                final String[] parts = TextRenderer.split(s, ",");
                Integer.parseInt(parts[0]);
                this.quantity = Integer.parseInt(parts[1]);
                return;
            case 2:
                final String[] values = TextRenderer.split(s, ",");
                Integer.parseInt(values[0]);
                Integer.parseInt(values[1]);
                this.quantity = Integer.parseInt(values[2]);
                return;
            case 5:
            case 6:
            case 7:
                this.quantity = Integer.parseInt(s);
                return;
        }
    }

    @Override
    public final void drawAt(Graphics graphics, int x, int y) {
    }

    @Override
    public final void drawIn(Graphics graphics, int x, int y, int width, int height) {
        final int textY = y + 18;
        final Image cursorImage = GameImages.getInstance().cursorImage;
        graphics.drawImage(cursorImage, x + 5, textY, 6);
        // Reaching or passing the target draws the done mark and clamps currentValue, so 12 of 10
        // is shown and stored as 10 / 10.
        if (this.currentValue >= this.quantity) {
            GameImages.getInstance().drawMarkIcon(graphics, 1,
                    x + 8, y + 10, 0);
            this.currentValue = this.quantity;
        }
        final String progress = new StringBuffer()
                .append(this.currentValue).append(" / ").append(this.quantity)
                .toString();
        TextRenderer.drawText(graphics, progress, x + width - 5, textY - 10,
                65280, 0, 8);
        // The label gets the width left after the progress text in the bold font, the cursor image
        // and 20 pixels of margin.
        final int maxWidth = width - TextRenderer.boldFont.stringWidth(progress) - 20 - cursorImage.getWidth();
        final String[] lines = TextRenderer.font.wrap(this.label, maxWidth);
        int lineY = y + 18;
        // Labels that wrap to two or more lines start 7 pixels above the single-line position and
        // are spaced 15 pixels apart. A one-line label is drawn whole, not from the wrap result.
        if (lines.length >= 2) {
            for (int length = lines.length, i = 0; i < length; ++i) {
                final String line = lines[i];
                TextRenderer.drawText(graphics, line, x + 10 + cursorImage.getWidth(),
                        lineY - 7, 16776960, 0, 6);
                lineY += 15;
            }
            return;
        }
        TextRenderer.drawText(graphics, this.label, x + 10 + cursorImage.getWidth(),
                textY, 16776960, 0, 6);
    }

    @Override
    public final void drawLabel(Graphics graphics, int x, int y) {
    }
}
