/*
 * Wraps a MIDP Font to measure, wrap and draw text. Static drawText methods use the medium font
 * and drawSmallText uses the small one. Every drawing path ends in draw, which turns the anchor
 * into a top-left point itself.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font drawn with the phone's MIDP Font. The statics draw text at any anchor, VCENTER
 * included, optionally with an outline.
 */
public final class TextRenderer {
    public static final TextRenderer font = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
    public static TextRenderer smallFont = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public static TextRenderer boldFont = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    private static final int DEFAULT_COLOR = 3801118;

    private final Font face;

    public TextRenderer(Font face) {
        this.face = face;
    }

    public final int getHeight() {
        return this.face.getHeight();
    }

    public final int stringWidth(String text) {
        return this.face.stringWidth(text);
    }

    public final int charWidth(char c) {
        return this.face.charWidth(c);
    }

    public final int substringWidth(String text, int offset, int length) {
        return this.face.substringWidth(text, offset, length);
    }

    /** Draws part of the text and gives its width. */
    public final int drawSubstring(Graphics g, String text, int offset, int length, int x, int y, int anchor) {
        // The text is drawn in the Graphics' current colour, because no colour is set here.
        String part = text.substring(offset, offset + length);
        draw(g, this, part, x, y, anchor);
        return this.face.stringWidth(part);
    }

    /** Breaks text into lines no wider than width, at spaces and at line breaks. */
    public final String[] wrap(String text, int width) {
        Vector lines = new Vector();
        // Null text wraps to a single empty line, and each line break always starts a new line, so
        // "a\n\nb" gives "a", "" and "b".
        String[] paragraphs = split(text == null ? "" : text, "\n");
        for (int p = 0; p < paragraphs.length; p++) {
            String[] words = split(paragraphs[p], " ");
            StringBuffer line = new StringBuffer();
            for (int w = 0; w < words.length; w++) {
                String candidate = line.length() == 0 ? words[w] : line + " " + words[w];
                // A word goes on the current line unless that line already holds text and the word
                // would make it too wide. A single word wider than width therefore still gets a
                // line of its own, unbroken. For example, if "aa bb" fits but "aa bb cc" does not,
                // the result is "aa bb" and "cc".
                if (line.length() > 0 && this.face.stringWidth(candidate) > width) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                    line.append(words[w]);
                } else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
            lines.addElement(line.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        // Adjacent or trailing separators give empty parts: "a,,b" split on "," gives "a", "",
        // "b", and "a," gives "a", "".
        while ((at = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    private static void draw(Graphics g, TextRenderer renderer, String text, int x, int y, int anchor) {
        if (text == null) {
            return;
        }
        Font f = renderer.face;
        // HCENTER is tested before RIGHT, so it wins if both are set. For example, text 50 pixels
        // wide centred at x 100 starts at 75.
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= f.stringWidth(text) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= f.stringWidth(text);
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= f.getHeight() / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= f.getHeight();
        } else if ((anchor & Graphics.BASELINE) != 0) {
            y -= f.getBaselinePosition();
        }
        // The Graphics keeps this font after the call, and later text drawn through it uses the
        // font too.
        g.setFont(f);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawText(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, DEFAULT_COLOR, anchor);
    }

    public static void drawText(Graphics g, String text, int x, int y, int color, int anchor) {
        g.setColor(color);
        draw(g, font, text, x, y, anchor);
    }

    /** Text in color with a one-pixel outline in outlineColor. */
    public static void drawText(Graphics g, String text, int x, int y, int color, int outlineColor, int anchor) {
        // If both colours match, no outline is drawn. Otherwise eight copies are drawn one pixel
        // off in each direction around the text.
        if (outlineColor != color) {
            g.setColor(outlineColor);
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (dx != 0 || dy != 0) {
                        draw(g, font, text, x + dx, y + dy, anchor);
                    }
                }
            }
        }
        // The main text goes last so that it covers the middle of the outline copies.
        drawText(g, text, x, y, color, anchor);
    }

    public static void drawSmallText(Graphics g, String text, int x, int y, int color, int anchor) {
        g.setColor(color);
        draw(g, smallFont, text, x, y, anchor);
    }
}
