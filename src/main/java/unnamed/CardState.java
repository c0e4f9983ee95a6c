/*
 * Runs a betting wheel screen where each of eight bet slots takes 0 to 50 in steps of 5, and a
 * highlight steps around 24 border cells until it halts on a target. onShow lays out the cells and
 * slots and resets bets and spin state. handleInput changes bets and recomputes totalBet.
 * startSpin takes the bet and fee from pending currency and starts the spin, and update advances
 * and slows the highlight each tick, crediting winnings when it stops on the target. One shared
 * instance is reached through getInstance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

public final class CardState extends BaseScreen {
   /**
    * Labels drawn under the eight bet slots, indexed like bets and slotTypes.
    */
   private String[] priceLabels = new String[]{"x5", "x10", "x15", "x20", "x20", "x30", "x40", "x100"};
   /**
    * Icon ids for the border cells, read by cell index 0 to 23 in paint.
    */
   public static int[] symbolIds = new int[]{2, 6, 15, 14, 0, 2, 4, 8, 9, 16, 1, 3, 2, 6, 13, 12, 1, 5, 4, 10, 11, 16, 0, 7, 2};
   private int[] slotTypes = new int[]{0, 2, 4, 6, 8, 10, 12, 14};
   /**
    * Per-slot bets, each kept between 0 and 50 in steps of 5 by handleInput.
    */
   public int[] bets = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Sum of bets times betUnit, refreshed by updateTotal; e.g. bets of 5 and 10 give 15000.
    */
   public int totalBet;
   private int betUnit = 1000;
   public int spinFee = 10;
   public int winnings;
   /**
    * Cell and slot size in pixels; onShow lowers it to 18 on screens narrower than 240.
    */
   private int tileSize = 21;
   /**
    * Top-left corners of the 24 wheel cells, indexed in the order the highlight walks, filled by
    * onShow.
    */
   private ScreenPosition[] cells = new ScreenPosition[24];
   private ScreenPosition[] buttons = new ScreenPosition[8];
   public String resultText;
   private static CardState instance;
   /**
    * Index of the highlighted bet slot, 0 to 7.
    */
   private int selected = 0;
   private Button closeButton;
   private Button spinButton;
   /**
    * Ticks counted for slowing the spin; both counters return to 0 while idle.
    */
   int tickCounter;
   /**
    * Ticks since the spin began, used to pace each step of the highlight.
    */
   int spinTicks;
   /**
    * Step speed, from 5 down to 0; higher values move the highlight more often.
    */
   int speed = 5;
   boolean spinning = false;
   /**
    * Cell the spin must stop on; startSpin sets it, and it must be 0 to 23 for update to end the
    * spin.
    */
   private int targetIndex = -1;
   /**
    * Cell under the highlight; it carries over from one spin to the next.
    */
   private int currentIndex = 0;

   /**
    * Drops the soft commands, closes the dialog, then shows and activates the main menu again.
    */
   public final void close() {
      this.leftCommand = null;
      this.rightCommand = null;
      this.centerCommand = null;
      GameCanvas.closeDialog();
      MainMenuScreen.getInstance().onShow();
      MainMenuScreen.getInstance().activate();
   }

   public static CardState getInstance() {
      if (instance == null) {
         instance = new CardState();
      }

      return instance;
   }

   public final void onShow() {
      super.onShow();
      CardState screen = this;
      // Wide screens centre a panel 8 tiles plus 5 wide and 11 tiles high, e.g. 173 by 231 at tile
      // 21; narrow screens use the full width with 18-pixel tiles.
      if (GameCanvas.screenWidth >= 240) {
         screen.width = 8 * screen.tileSize + 5;
         screen.x = (GameCanvas.screenWidth - screen.width) / 2;
         screen.height = 11 * screen.tileSize;
         screen.y = (GameCanvas.screenHeight - screen.height) / 2 - 10;
      } else {
         screen.tileSize = 18;
         screen.width = GameCanvas.screenWidth;
         screen.x = 0;
         screen.height = 11 * super.lineHeight;
         screen.y = 10;
      }

      screen.closeButton = new Button("Đóng", new ExitSpinGameAction(screen));
      // Centres the 7-tile grid in the panel; at width 173 and tile 21 it starts 13 pixels in.
      int gridX = (screen.width - 7 * screen.tileSize) / 2 + screen.x;
      int gridY = screen.y + 10;

      // The 24 cells run clockwise around the border of a 7x7 grid.
      int index;
      for(index = 0; index <= 6; ++index) {
         int cellX = index * screen.tileSize + gridX;
         screen.cells[index] = new ScreenPosition(cellX, gridY + 0);
      }

      // Bottom row runs right to left: cell 12 is at column 6 and cell 18 at column 0.
      for(index = 18; index >= 12; --index) {
         int cellX = (18 - index) * screen.tileSize + gridX;
         int cellY = 6 * screen.tileSize + gridY;
         screen.cells[index] = new ScreenPosition(cellX, cellY);
      }

      // Left column runs upward: cell 19 is on row 5 and cell 23 on row 1.
      for(index = 23; index >= 19; --index) {
         int cellX = gridX + 0;
         int cellY = (24 - index) * screen.tileSize + gridY;
         screen.cells[index] = new ScreenPosition(cellX, cellY);
      }

      // Right column runs downward, from row 1 for cell 7 to row 5 for cell 11.
      for(index = 7; index <= 11; ++index) {
         int cellX = 6 * screen.tileSize + gridX;
         int cellY = (index - 6) * screen.tileSize + gridY;
         screen.cells[index] = new ScreenPosition(cellX, cellY);
      }

      // Bet slots sit in one row 15 pixels below the grid, centred for 8 tiles and shifted 2
      // pixels right.
      int rowX = (screen.width - 8 * screen.tileSize) / 2 + screen.x + 2;
      int rowY = screen.y + 25 + 7 * screen.tileSize;

      for(index = 0; index < 8; ++index) {
         int buttonX = index * screen.tileSize + rowX;
         screen.buttons[index] = new ScreenPosition(buttonX, rowY);
      }

      screen.rightCommand = screen.closeButton;
      screen.spinButton = new Button("Quay", new ConfirmPlayAgain(screen));
      screen.centerCommand = new Button("Xóa", new WheelClearAction(screen));

      // Each showing starts with empty bets, no winnings, no spin and full speed 5.
      for(index = 0; index < 8; ++index) {
         screen.bets[index] = 0;
      }

      screen.updateTotal();
      screen.winnings = 0;
      screen.spinning = false;
      screen.spinTicks = 0;
      screen.tickCounter = 0;
      screen.speed = 5;
      // The spin button is the left command; update sets it again when a spin ends.
      screen.leftCommand = screen.spinButton;
   }

   public final void update() {
      // The parent screen updates first, so the screen beneath keeps running.
      super.parent.update();
      if (!this.spinning) {
         this.spinTicks = 0;
         this.tickCounter = 0;
      } else {
         // Slow down every 50 ticks; once at rest, stop on the target cell.
         ++this.tickCounter;
         // Speed goes 5, 3, 1, then 0 at ticks 50, 100 and 150, because 1 minus 2 is clamped to 0.
         if (this.tickCounter % 50 == 0) {
            this.speed -= 2;
            if (this.speed < 0) {
               this.speed = 0;
            }
         }

         ++this.spinTicks;
         // A step comes every 5 minus speed ticks: every tick at 5, every 2 at 3, every 4 at 1 and
         // every 5 at 0; the zero test keeps speed 5 from taking a modulo by zero.
         if (5 - this.speed == 0 || this.spinTicks % (5 - this.speed) == 0) {
            ++this.currentIndex;
            if (this.currentIndex > 23) {
               this.currentIndex = 0;
            }

            // Stopping needs speed 0, so after tick 150 at most 24 slow steps pass before the
            // target is hit; winnings then go into pending gold.
            if (this.speed == 0 && this.currentIndex == this.targetIndex) {
               this.speed = 0;
               this.spinning = false;
               MainMidlet.m_myPlayerInfo.addPendingGain(this.winnings, GameItem.CURRENCY_GOLD);
               this.leftCommand = this.spinButton;
               this.spinTicks = 0;
               this.tickCounter = 0;
            }
         }

      }
   }

   public final void paint(Graphics g) {
      super.parent.paint(g);
      // Removes any translation left by the parent so panel coordinates are absolute, then clips
      // drawing to the panel.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(super.x, super.y, super.width, super.height);
      TextBox2.drawRoundPanel(g, super.x, super.y, super.width, super.height);
      CardState screen = this;
      // The current cell is filled before the outlines and icons, so they draw over the highlight.
      g.setColor(4372213);
      g.fillRect(screen.cells[screen.currentIndex].x, screen.cells[screen.currentIndex].y, screen.tileSize, screen.tileSize);
      g.setColor(8258572);

      ScreenPosition position;
      int index;
      for(index = 0; index < 24; ++index) {
         position = screen.cells[index];
         g.drawRect(position.x, position.y, screen.tileSize, screen.tileSize);
         if (position != null) {
            GameImages.getInstance().drawHelpButton(g, symbolIds[index], position.x, position.y, 0);
         }
      }

      for(index = 0; index < 8; ++index) {
         position = screen.buttons[index];
         g.setColor(4372213);
         // Each slot gets a 20-pixel square, its icon 20 pixels below and its price label 40
         // pixels below.
         g.fillRect(position.x, position.y, 20, 20);
         GameImages.getInstance().drawHelpButton(g, screen.slotTypes[index], position.x, position.y + 20, 0);
         TextRenderer.drawText(g, screen.priceLabels[index], position.x + 10, position.y + 40, 12659248, 1);
      }

      // The selected slot's square is refilled in another colour before the bet numbers are drawn,
      // so the numbers stay on top.
      int selectedX = screen.buttons[screen.selected].x;
      int selectedY = screen.buttons[screen.selected].y;
      g.setColor(13288816);
      g.fillRect(selectedX, selectedY, 20, 20);

      for(index = 0; index < 8; ++index) {
         position = screen.buttons[index];
         TextRenderer.drawText(g, screen.bets[index] + "", position.x + 10, position.y + 2, TextBox2.outlineColors[0], TextBox2.outlineColors[1], 1);
      }

      TextRenderer.drawText(g, "Tổng Tiền ", screen.x + screen.width / 2, screen.y + 40, TextBox2.outlineColors[0], TextBox2.outlineColors[1], 1);
      TextRenderer.drawText(g, MainMidlet.m_myPlayerInfo.getCurrency(GameItem.CURRENCY_GOLD) + " Gold", screen.x + screen.width / 2, screen.y + 60, TextBox2.outlineColors[0], TextBox2.outlineColors[1], 1);
      TextRenderer.drawText(g, screen.resultText, screen.x + screen.width / 2, screen.y + 80, TextBox2.outlineColors[0], TextBox2.outlineColors[1], 1);
      TextRenderer.drawText(g, "Cược: " + screen.totalBet + " gold", screen.x + screen.width / 2, screen.y + 100, TextBox2.outlineColors[0], TextBox2.outlineColors[1], 1);
      // Winnings are shown only while idle, so the line appears once the spin has stopped.
      if (!screen.spinning) {
         TextRenderer.drawText(g, "Thắng: " + screen.winnings + " gold", screen.x + screen.width / 2, screen.y + 120, TextBox2.outlineColors[0], TextBox2.outlineColors[1], 1);
      }

      // Base painting runs last, over the panel.
      super.paint(g);
   }

   public final void handleInput() {
      // A tap on a slot selects it and adds 5; the tap area uses tileSize, though the drawn square
      // is 20 pixels.
      if (GameCanvas.pointerPressed) {
         for(int index = 0; index < 8; ++index) {
            ScreenPosition position;
            if (GameCanvas.isPointerIn((position = this.buttons[index]).x, position.y, this.tileSize, this.tileSize)) {
               this.selected = index;
               this.bets[this.selected] += 5;
               if (this.bets[this.selected] > 50) {
                  this.bets[this.selected] = 0;
               }
               break;
            }
         }
      } else {
         // Key index 4 moves the selection back and 6 moves it forward, wrapping between 0 and 7;
         // each key flag is cleared once used.
         if (GameCanvas.keyPressed[4]) {
            --this.selected;
            if (this.selected < 0) {
               this.selected = 7;
            }

            GameCanvas.keyPressed[4] = false;
         } else if (GameCanvas.keyPressed[6]) {
            this.selected++;
            if (this.selected >= 8) {
               this.selected = 0;
            }

            GameCanvas.keyPressed[6] = false;
         }

         // Key index 2 adds 5, wrapping from 50 up to 0, and 8 takes off 5, wrapping from 0 down
         // to 50; this can happen in the same call as a selection move.
         if (GameCanvas.keyPressed[2]) {
            this.bets[this.selected] += 5;
            if (this.bets[this.selected] > 50) {
               this.bets[this.selected] = 0;
            }

            GameCanvas.keyPressed[2] = false;
         } else if (GameCanvas.keyPressed[8]) {
            this.bets[this.selected] -= 5;
            if (this.bets[this.selected] < 0) {
               this.bets[this.selected] = 50;
            }

            GameCanvas.keyPressed[8] = false;
         }
      }

      // The total is recomputed on every input pass, so totalBet follows bets.
      this.updateTotal();
      super.handleInput();
   }

   void updateTotal() {
      int sum = 0;

      for(int index = 0; index < 8; ++index) {
         sum += this.bets[index];
      }

      this.totalBet = sum * this.betUnit;
   }

   /**
    * Takes the bet, the winnings and the stop cell. It closes the dialog, takes the bet in gold
    * and 10 xu from pending currency, and starts the spin from the current cell; winnings are
    * credited only when update stops.
    */
   public final void startSpin(int bet, int winAmount, int target) {
      GameCanvas.closeDialog();
      MainMidlet.m_myPlayerInfo.subtractPendingGain(bet, GameItem.CURRENCY_GOLD);
      MainMidlet.m_myPlayerInfo.subtractPendingGain(10, GameItem.CURRENCY_XU);
      this.targetIndex = target;
      this.winnings = winAmount;
      this.spinning = true;
   }
}
