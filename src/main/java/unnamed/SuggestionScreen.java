/*
 * Shows a feedback dialog with one text row, a title, and send and close commands, drawn over the
 * screen that was current when it opened. getInstance returns the shared instance after clearing
 * the row text. onShow then sizes the panel, rebuilds the rows and focuses the first one. update
 * slides rows toward their resting x, handleInput and handleKey move focus and pass keys to the
 * focused row, and close hands control back to the parent screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class SuggestionScreen extends BaseScreen {
   private static SuggestionScreen instance;
   MenuItem[] rows;
   /**
    * One entry per input row; its length sets how many rows onShow and the constructor build.
    */
   private String[] labels = new String[]{""};
   /**
    * Row width: the constructor sets the panel width minus 80, and onShow sets the panel width
    * minus 10.
    */
   private int itemWidth;
   /**
    * Resting x for every row, 5 pixels inside the panel.
    */
   private int leftX;
   /**
    * Row from which keyboard focus moves, wrapping at both ends.
    */
   private int selectedIndex = 0;
   private Button closeButton;
   private Button sendButton;
   private String title;

   public static SuggestionScreen getInstance() {
      if (instance == null) {
         instance = new SuggestionScreen();
      }

      // Each call empties the first row before returning, so reopening starts blank.
      instance.clearInput();
      return instance;
   }

   public final void clearInput() {
      this.rows[0].setText("");
   }

   public final void onShow() {
      this.title = "Góp ý";
      // Keeps the screen that is current now as parent; paint draws it underneath and close shows
      // it again, so onShow must run before either.
      super.parent = GameCanvas.currentScreen;
      this.centerCommand = this.closeButton;
      this.leftCommand = this.sendButton;
      int rowY;
      if (GameCanvas.screenWidth > 160) {
         super.width = GameCanvas.maxDialogWidth;
         super.x = (GameCanvas.screenWidth - super.width) / 2;
         // Height is one row slot per label plus 40 for the title and margins; e.g. with
         // lineHeight 20 and one label it is 62.
         super.height = this.labels.length * (super.lineHeight + 2) + 30 + 10;
         super.y = (GameCanvas.screenHeight - super.height) / 2;
      } else {
         super.width = GameCanvas.screenWidth;
         super.x = 0;
         super.height = this.labels.length * (super.lineHeight + 2) + 30 + 10;
         super.y = 10;
      }

      this.itemWidth = super.width - 10;
      this.leftX = super.x + 5;
      // The first row's y sits 15 below the top plus half a row; each next row is lineHeight plus
      // 4 lower, leaving a 2-pixel gap.
      rowY = super.y + 15 + (super.lineHeight + 2) / 2;
      // Rows are built anew on every showing, and their x is left for update to slide in.
      this.rows = new MenuItem[this.labels.length];

      for(int i = 0; i < this.labels.length; ++i) {
         this.rows[i] = new MenuItem();
         this.rows[i].y = rowY;
         this.rows[i].width = this.itemWidth;
         this.rows[i].height = super.lineHeight + 2;
         this.rows[i].focused = false;
         rowY += super.lineHeight + 4;
      }

      this.rows[0].focused = true;
      // The focused first row's command is the right soft command at first.
      this.rightCommand = this.rows[0].command;
      super.onShow();
   }

   public SuggestionScreen() {
      if (GameCanvas.screenWidth > 160) {
         super.width = GameCanvas.maxDialogWidth;
         super.x = (GameCanvas.screenWidth - super.width) / 2;
         // Before onShow the panel is sized for four rows, e.g. 128 high with lineHeight 20.
         super.height = 4 * (super.lineHeight + 2) + 10 + 30;
         super.y = (GameCanvas.screenHeight - super.height) / 2;
      } else {
         super.width = GameCanvas.screenWidth;
         super.x = 0;
         super.height = 4 * (super.lineHeight + 2) + 10 + 30;
         super.y = 10;
      }

      this.itemWidth = super.width - 80;
      this.leftX = super.x + 5;
      int rowY = super.y + 15 + (super.lineHeight + 2) / 2;
      this.rows = new MenuItem[this.labels.length];

      for(int i = 0; i < this.labels.length; ++i) {
         this.rows[i] = new MenuItem();
         this.rows[i].y = rowY;
         this.rows[i].width = this.itemWidth;
         this.rows[i].height = super.lineHeight + 2;
         this.rows[i].focused = false;
         rowY += super.lineHeight + 4;
      }

      this.rows[0].focused = true;
      // The send and close buttons are built once here and reused by each onShow.
      this.sendButton = new Button("Gửi", new SendSuggestionAction(this));
      this.closeButton = new Button("Đóng", new CloseSuggestionAction(this));
   }

   public final void close() {
      // Drops all soft commands before showing the parent screen again.
      this.leftCommand = null;
      this.rightCommand = null;
      this.centerCommand = null;
      super.parent.onShow();
   }

   public final void update() {
      for(int i = 0; i < this.rows.length; ++i) {
         MenuItem row;
         // Slide each row halfway towards its resting x position.
         if ((row = this.rows[i]).x != this.leftX) {
            // For a row left of its rest, this moves half the remaining distance rounded up; e.g.
            // from x 0 toward 25 it goes 13, 19, 22, 24, 25.
            row.x += this.leftX - row.x + 1 >> 1;
         }

         // Each row also runs its own update every tick.
         row.update();
      }

   }

   public final void handleInput() {
      int rowCount;
      // A tap focuses the row under the pointer, makes its command the right command and unfocuses
      // every other row.
      if (GameCanvas.pointerPressed) {
         rowCount = this.rows.length;

         for(int i = 0; i < rowCount; ++i) {
            MenuItem row;
            if (GameCanvas.isPointerIn((row = this.rows[i]).x, row.y, row.width, row.height)) {
               this.selectedIndex = i;
               row.focused = true;
               this.rightCommand = row.command;
            } else {
               row.focused = false;
            }
         }
      }

      // Key index 2 moves the selection back and 8 moves it forward, wrapping at both ends of the
      // rows.
      if (GameCanvas.keyPressed[2]) {
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.rows.length - 1;
         }
      } else if (GameCanvas.keyPressed[8]) {
         ++this.selectedIndex;
         if (this.selectedIndex >= this.rows.length) {
            this.selectedIndex = 0;
         }
      }

      // After a move, keys are cleared so one press moves once, and focus and the right command
      // follow the selection; row index 2 gets no right command.
      if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
         GameCanvas.clearKeys();
         rowCount = this.rows.length;

         for(int i = 0; i < rowCount; ++i) {
            MenuItem row = this.rows[i];
            if (this.selectedIndex == i) {
               row.focused = true;
               if (i == 2) {
                  this.rightCommand = null;
               } else {
                  this.rightCommand = row.command;
               }
            }

            row.focused = this.selectedIndex == i;
         }
      }

      super.handleInput();
   }

   public final void handleKey(int keyCode) {
      int rowCount = this.rows.length;

      for(int i = 0; i < rowCount; ++i) {
         // Keys go only to focused rows, then to the base screen.
         if (this.rows[i].focused) {
            this.rows[i].handleKey(keyCode);
         }
      }

      super.handleKey(keyCode);
   }

   public final void paint(Graphics g) {
      // The parent is painted first so the dialog appears over it; the translation reset makes
      // panel coordinates absolute.
      super.parent.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(super.x, super.y, super.width, super.height);
      TextBox2.drawPanel(g, super.x, super.y, super.width, super.height);
      // The title is centred 5 pixels below the top edge.
      TextRenderer.drawText(g, this.title, super.x + super.width / 2, super.y + 5, 16187136, 0, 1);
      int rowCount = this.rows.length;

      for(int i = 0; i < rowCount; ++i) {
         this.rows[i].paint(g);
      }

      super.paint(g);
   }
}
