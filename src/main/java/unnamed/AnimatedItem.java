/*
 * Base for timed screen effects whose subclasses supply update and paint; start places the effect,
 * clears its elapsed counter and registers it in the shared BaseScreen.effects vector.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class AnimatedItem {
   protected Vector items = new Vector();
   public boolean active = false;
   public ScreenPosition position = new ScreenPosition();
   protected int elapsed;

   public abstract void update();

   public abstract void paint(Graphics g);

   public void start(int x, int y) {
      this.active = true;
      this.position.x = x;
      this.position.y = y;
      this.elapsed = 0;
      // Vector allows duplicates, so starting the same effect twice registers it twice.
      BaseScreen.effects.addElement(this);
   }
}
