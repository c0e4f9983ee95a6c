/*
 * Draws a 21-pixel frame border region with its top-left corner 10 pixels up and left of the
 * point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CloseIconButton extends Button {
   CloseIconButton(MainMenuScreen menu, String lbl, Action action) {
      super(lbl, action);
   }

   public final void draw(Graphics g, int x, int y) {
      g.drawRegion(GameImages.getInstance().frameBorder, 0, 189, 21, 21, 0, x - 10, y - 10, 20);
   }
}
