/*
 * Draws frame 0 of the chip button image 15 pixels up and left of the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SpinIconButton extends Button {
   SpinIconButton(MainMenuScreen menu, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics g, int x, int y) {
      GameImages.getInstance().chipButton.drawFrame(0, x - 15, y - 15, 0, g);
   }
}
