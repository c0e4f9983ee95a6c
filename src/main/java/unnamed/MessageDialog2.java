/*
 * Centered dialog that wraps a message into lines, sizes itself to fit them and shows one button
 * label at the bottom. It can also cycle through a list of choice buttons with left/right keys or
 * side taps. show must run before paint or handleInput, because it sets lines and the dialog
 * geometry. Choice changes never replace centerButton, only its action, so both ActionPanel's
 * soft-key handling and a tap on the label run whichever choice is current.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Centered message dialog. When a choice list is given, centerButton's action follows the choice
 * currently selected.
 */
public final class MessageDialog2 extends ActionPanel {
   /**
    * Wrapped message lines set by show; each non-empty one is drawn 15 pixels below the previous
    * one.
    */
   private String[] lines;
   private Vector choices;
   /**
    * Index into choices, kept in range by moveSelection.
    */
   private int selectedChoice;
   private int dialogWidth;
   private int dialogHeight;
   private int dialogX;
   private int dialogY;
   public boolean showAvatar;
   /**
    * Size of choices as of the last show; paint and moveSelection use this count instead of the
    * vector's current size.
    */
   private int buttonCount;
   /**
    * Animation frame for the side arrows, alternating between 2 and 0.
    */
   private int arrowFrame;

   public MessageDialog2() {
      this.choices = new Vector();
      this.selectedChoice = 0;
      this.showAvatar = false;
      this.buttonCount = 0;
      this.arrowFrame = 2;
   }

   public final void show(String message, Button button, Vector options) {
      this.dialogWidth = GameCanvas.maxDialogWidth;
      this.lines = TextRenderer.font.wrap(message, this.dialogWidth - 16);
      // 15 pixels per line plus 30 for margins and the button row, with a floor of 55. One line
      // gives 45, which is raised to 55; three lines give 75.
      this.dialogHeight = this.lines.length * 15 + 30;
      if (this.dialogHeight < 55) {
         this.dialogHeight = 55;
      }

      // Centered on GameCanvas.centerX and centerY; a 70-high dialog has its top 35 pixels above
      // center.
      this.dialogX = GameCanvas.centerX - this.dialogWidth / 2;
      this.dialogY = GameCanvas.centerY - this.dialogHeight / 2;
      // The passed button is kept by reference, and its action is overwritten below when choices
      // exist, so the caller's Button object is changed.
      this.centerButton = button;
      this.selectedChoice = 0;
      if (options != null) {
         // A caller that shows its list again keeps it.
         if (this.choices != null && this.choices != options) {
            this.choices.removeAllElements();
            this.choices = null;
         }

         this.choices = options;
         // The first choice's action is copied in straight away, so confirming without moving runs
         // choice 0.
         button.action = ((Button)options.elementAt(this.selectedChoice)).action;
      } else {
         // Without options, the old list is emptied in place, so buttonCount becomes 0 and only
         // centerButton's label is drawn.
         this.choices.removeAllElements();
      }

      this.buttonCount = this.choices.size();
   }

   /**
    * The panel is drawn first, then the avatar, the button label and the message lines on top of
    * it.
    */
   public final void paint(Graphics g) {
      TextBox2.drawRoundPanel(g, this.dialogX, this.dialogY, this.dialogWidth, this.dialogHeight);
      if (this.showAvatar) {
         GameImages.avatarIcon.draw(GameCanvas.centerX - 10, this.dialogY + this.dialogHeight - 30, 3, g);
      }

      int buttonY = this.dialogY + this.dialogHeight - 20;
      Button selected;
      // With choices, the current choice's label is drawn; arrows appear only when there are at
      // least two to move between.
      if (this.buttonCount > 0) {
         selected = (Button)this.choices.elementAt(this.selectedChoice);
         TextRenderer.drawText(g, selected.text, GameCanvas.centerX, buttonY, TextBox2.outlineColors[0], 1);
         if (this.buttonCount > 1) {
            int textWidth = TextRenderer.font.stringWidth(selected.text);
            TextBox2.drawScrollArrows(g, GameCanvas.centerX - textWidth / 2 - 15, buttonY, textWidth + 30, this.arrowFrame);
            // 2 - 2 = 0 and 2 - 0 = 2, so the arrows switch frame on every paint.
            this.arrowFrame = 2 - this.arrowFrame;
         }
      } else if (this.centerButton != null) {
         TextRenderer.drawText(g, this.centerButton.text, GameCanvas.centerX, buttonY, TextBox2.outlineColors[0], 1);
      }

      int lineY = this.dialogY + 5;

      for(int line = 0; line < this.lines.length; ++line) {
         // Empty wrapped lines are skipped without moving y, so they take no space even though the
         // height calculation counted them.
         if (this.lines[line].length() > 0) {
            TextRenderer.drawText(g, this.lines[line], GameCanvas.centerX, lineY, 16776960, 0, 1);
            lineY += 15;
         }
      }

   }

   /**
    * Moves the choice with wrap-around at both ends and copies its action into centerButton. This
    * assumes centerButton is set whenever there are choices.
    */
   private void moveSelection(int step) {
      if (this.buttonCount > 0) {
         // With three choices, stepping back from 0 wraps to 2 and stepping forward from 2 wraps
         // to 0. Steps here are always ±1, so one wrap check in each direction is enough.
         this.selectedChoice += step;
         if (this.selectedChoice < 0) {
            this.selectedChoice = this.buttonCount - 1;
         }

         if (this.selectedChoice >= this.buttonCount) {
            this.selectedChoice = 0;
         }

         Button selected = (Button)this.choices.elementAt(this.selectedChoice);
         this.centerButton.action = selected.action;
      }

   }

   public final void handleInput() {
      int tapWidth;
      Button selected;
      int buttonY;
      // Index 4 moves back and index 6 moves forward; only one of them is handled per call.
      if (GameCanvas.keyPressed[4]) {
         GameCanvas.keyPressed[4] = false;
         this.moveSelection(-1);
      } else if (GameCanvas.keyPressed[6]) {
         GameCanvas.keyPressed[6] = false;
         this.moveSelection(1);
      }

      // A tap on the label runs centerButton's action. A tap elsewhere on that row, more than half the
      // label width to the left or right, changes the choice.
      if (GameCanvas.pointerPressed) {
         tapWidth = 0;
         if (this.choices != null && this.choices.size() > 0) {
            selected = (Button)this.choices.elementAt(this.selectedChoice);
            tapWidth = TextRenderer.font.stringWidth(selected.text) + 17;
         } else if (this.centerButton != null) {
            tapWidth = TextRenderer.font.stringWidth(this.centerButton.text) + 17;
         }

         // The tap zone is centered on the label, 17 pixels wider than its text and 20 high. A
         // 40-wide label gives a 57-wide zone starting at centerX - 28.
         buttonY = this.dialogY + this.dialogHeight - 20;
         if (this.centerButton != null && GameCanvas.isPointerIn(GameCanvas.centerX - tapWidth / 2, buttonY, tapWidth, 20)) {
            GameCanvas.closeDialog();
            this.centerButton.action.perform();
         } else if (GameCanvas.isPointerIn(this.dialogX, buttonY, this.dialogWidth, 20)) {
            // A positive offset means the tap was left of center.
            int offset = GameCanvas.centerX - GameCanvas.pointerX;
            if (offset > tapWidth / 2) {
               this.moveSelection(-1);
            } else if (offset < -tapWidth / 2) {
               this.moveSelection(1);
            }
         }
      }

      // ActionPanel's soft-key handling runs last, so a move made above is already copied into
      // centerButton when the center key fires.
      super.handleInput();
   }
}
