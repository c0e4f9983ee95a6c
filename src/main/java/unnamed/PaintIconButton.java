/*
 * Button drawn with drawChipButton index 2, 10 pixels up and left of the given point; its text is
 * not drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PaintIconButton extends Button {
   PaintIconButton(FarmScreen screen, String text, Action action) {
      super(text, action);
   }

   public final void draw(Graphics g, int x, int y) {
      GameImages.getInstance().drawChipButton(g, 2, x - 10, y - 10, 0);
   }
}
