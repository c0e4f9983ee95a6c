package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Base panel for three soft-key buttons. Tapping a zone, or pressing its mapped key, runs that
 * button's action if both the button and its action exist.
 */
public abstract class ActionPanel {
   public Button button1;
   public Button button2;
   public Button button3;
   public int focus;
   /** The player and the command a pending request is about. */
   public GameItem target;
   public Button pendingCommand;

   public void paint(Graphics g) {
      TextBox2.drawSoftKeys(g, this.button1, this.button2, this.button3);
   }

   public void handleKey(int keyCode) {
   }

   public void update() {
   }

   /**
    * Touch: each of the three 40x22 zones is checked, and the press is consumed afterwards. Keys
    * 12, 5 and 13 map to buttons 1, 2 and 3.
    */
   public void handleInput() {
      int zone;
      if (GameCanvas.pointerPressed) {
         for(zone = 0; zone < 3; ++zone) {
            if (GameCanvas.isPointerIn(BaseScreen.softKeyZones[zone].x, BaseScreen.softKeyZones[zone].y, 40, 22)) {
               switch(zone) {
               case 0:
                  if (this.button1 != null && this.button1.action != null) {
                     GameCanvas.closeDialog();
                     this.button1.action.perform();
                  }
                  break;
               case 1:
                  if (this.button2 != null && this.button2.action != null) {
                     GameCanvas.closeDialog();
                     this.button2.action.perform();
                  }
                  break;
               case 2:
                  if (this.button3 != null && this.button3.action != null) {
                     GameCanvas.closeDialog();
                     this.button3.action.perform();
                  }
               }
            }
         }

         GameCanvas.pointerPressed = false;
      }

      if (GameCanvas.keyPressed[5]) {
         // The key flag is cleared before perform, so one press fires only once.
         GameCanvas.keyPressed[5] = false;

         if (this.button2 != null && this.button2.action != null) {
            GameCanvas.closeDialog();
            this.button2.action.perform();
         }
      }

      if (GameCanvas.keyPressed[12]) {
         GameCanvas.keyPressed[12] = false;

         if (this.button1 != null && this.button1.action != null) {
            GameCanvas.closeDialog();
            this.button1.action.perform();
         }
      }

      if (GameCanvas.keyPressed[13]) {
         GameCanvas.keyPressed[13] = false;

         if (this.button3 != null && this.button3.action != null) {
            GameCanvas.closeDialog();
            this.button3.action.perform();
         }
      }

   }
}
