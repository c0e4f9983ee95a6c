/*
 * Draws and measures strings with either a TextRenderer or an LCDUI Font, chosen once in the
 * constructor by the runtime type of the font object.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer2 {

   private Object font;         // font object (TextRenderer or Font)
   private boolean customFont;  // true if using TextRenderer

   public TextRenderer2(Object font) {
      this.font = font;
      this.customFont = font instanceof TextRenderer;
   }

   /**
    * Returns the width drawn. With a Font it also sets that font on g and returns substringWidth;
    * with any other object it draws nothing and returns 0.
    */
   public final int drawString(Graphics g, String text, int x, int y, int anchor) {
      int len = text.length();
      if (this.customFont) {
         return ((TextRenderer)this.font).drawSubstring(g, text, 0, len, x, y, anchor);
      }
      if (this.font instanceof Font) {
         g.setFont((Font)this.font);
         g.drawSubstring(text, 0, len, x, y, anchor);
         return ((Font)this.font).substringWidth(text, 0, len);
      }
      return 0;
   }

   /**
    * With neither a TextRenderer nor a Font, this cast throws ClassCastException, unlike
    * drawString, which returns 0.
    */
   public final int charWidth(char c) {
      if (this.customFont) {
         return ((TextRenderer)this.font).charWidth(c);
      }
      return ((Font)this.font).charWidth(c);
   }

   public final int stringWidth(String text) {
      int len = text.length();
      if (this.customFont) {
         return ((TextRenderer)this.font).substringWidth(text, 0, len);
      }
      return ((Font)this.font).substringWidth(text, 0, len);
   }

   /**
    * Draws the text at the eight one-pixel offsets around (x, y) with outlineColor set on g, then
    * restores the caller's color and draws at (x, y) on top, nine draws in all.
    */
   public final void drawOutlinedString(Graphics g, int outlineColor, String text, int x, int y, int anchor) {
      int original = g.getColor();
      g.setColor(outlineColor);
      for (int oy = -1; oy <= 1; oy++) {
         for (int ox = -1; ox <= 1; ox++) {
            if (ox == 0 && oy == 0) {
               continue;
            }
            this.drawString(g, text, x + ox, y + oy, anchor);
         }
      }
      g.setColor(original);
      this.drawString(g, text, x, y, anchor);
   }
}
