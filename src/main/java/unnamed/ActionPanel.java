/*
 * Base for soft-key panels with up to three buttons (left, center and right), painted together
 * through TextBox2.drawSoftKeys. Subclasses override paint, handleKey, update or handleInput as
 * needed. handleInput reads the shared press flags in GameCanvas and clears each one it checks, so
 * a press is handled only once. Before a button's action runs, the current dialog is closed, so a
 * dialog the action opens is not closed by this handler.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class ActionPanel {
   public Button leftButton;
   public Button centerButton;
   public Button rightButton;
   public int focus;
   /** The player and the command a pending request is about. */
   public GameItem target;
   public Button pendingCommand;

   public void paint(Graphics g) {
      TextBox2.drawSoftKeys(g, this.leftButton, this.centerButton, this.rightButton);
   }

   public void handleKey(int keyCode) {
   }

   public void update() {
   }

   /**
    * Touch: each of the three 40x22 zones is checked, and the press is consumed afterwards. Keys
    * 12, 5 and 13 map to the left, center and right buttons.
    */
   public void handleInput() {
      int zone;
      // Each zone that contains the pointer and has a button with an action fires. Zones are tried
      // in the order left, center, right.
      if (GameCanvas.pointerPressed) {
         for(zone = 0; zone < 3; ++zone) {
            if (GameCanvas.isPointerIn(BaseScreen.softKeyZones[zone].x, BaseScreen.softKeyZones[zone].y, 40, 22)) {
               switch(zone) {
               case 0:
                  if (this.leftButton != null && this.leftButton.action != null) {
                     GameCanvas.closeDialog();
                     this.leftButton.action.perform();
                  }
                  break;
               case 1:
                  if (this.centerButton != null && this.centerButton.action != null) {
                     GameCanvas.closeDialog();
                     this.centerButton.action.perform();
                  }
                  break;
               case 2:
                  if (this.rightButton != null && this.rightButton.action != null) {
                     GameCanvas.closeDialog();
                     this.rightButton.action.perform();
                  }
               }
            }
         }

         // Cleared after the loop so the same tap is not seen again on the next pass; without
         // this, every frame would re-run the action.
         GameCanvas.pointerPressed = false;
      }

      // Keys are checked in the order center, left, right. Each flag is cleared before its button
      // is checked, so a press on an empty slot is dropped rather than kept for later.
      if (GameCanvas.keyPressed[5]) {
         GameCanvas.keyPressed[5] = false;

         if (this.centerButton != null && this.centerButton.action != null) {
            GameCanvas.closeDialog();
            this.centerButton.action.perform();
         }
      }

      if (GameCanvas.keyPressed[12]) {
         GameCanvas.keyPressed[12] = false;

         if (this.leftButton != null && this.leftButton.action != null) {
            GameCanvas.closeDialog();
            this.leftButton.action.perform();
         }
      }

      if (GameCanvas.keyPressed[13]) {
         GameCanvas.keyPressed[13] = false;

         if (this.rightButton != null && this.rightButton.action != null) {
            GameCanvas.closeDialog();
            this.rightButton.action.perform();
         }
      }

   }
}
