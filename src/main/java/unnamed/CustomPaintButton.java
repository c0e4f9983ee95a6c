/*
 * Button whose drawing is handed entirely to a SparkleEffect at the given position; its text goes
 * to Button but is not drawn here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CustomPaintButton extends Button {
   private final SparkleEffect sparkle;

   CustomPaintButton(ListItemsAction owner, String text, Action action, SparkleEffect sparkle) {
      super(text, action);
      this.sparkle = sparkle;
   }

   public final void draw(Graphics g, int x, int y) {
      this.sparkle.drawAt(g, x, y);
   }
}
