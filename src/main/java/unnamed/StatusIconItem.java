/*
 * A button drawn as image 2 through drawCloseButton, 10 pixels left of and above the given point;
 * its text is passed to Button but not drawn here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class StatusIconItem extends Button {
   StatusIconItem(FarmScreen owner, String text, Action action) {
      super(text, action);
   }

   public final void draw(Graphics g, int x, int y) {
      GameImages.getInstance().drawCloseButton(g, 2, x - 10, y - 10, 0);
   }
}
