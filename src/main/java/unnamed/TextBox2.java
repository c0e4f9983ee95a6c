/*
 * Static helpers draw the game's reusable decorations: round panels, corner-tiled frames, soft-key
 * bars, buttons, radios, icons and avatar rings, from fixed colours and the shared GameImages
 * sheets. A single lazily created instance also holds state for a tabbed quick-chat box.
 * setContent sizes and centres the box and resets the selection. updateSelection moves the
 * selected tab and scrolls the tab strip so it stays visible. drawChatTabs paints the tabs, plus
 * the selected message from MessageList, which scrolls back and forth one pixel per call when it
 * is wider than the panel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public class TextBox2 {
   /**
    * Created on the first getInstance call and reused afterwards, so chat-box state carries over
    * between uses.
    */
   private static TextBox2 instance;
   private int width;
   private int height;
   private int x;
   private int y;
   private String text = "";
   /**
    * Number of tabs the chat box holds; it bounds how far drawChatTabs draws to the right.
    */
   private int visibleCount;
   public int selectedIndex;
   /**
    * Width of one tab: the label's string width plus 10, never below 40.
    */
   private int textWidth;
   /**
    * How many tabs fit when each one starts 10 pixels after the previous one.
    */
   private int maxVisible;
   /**
    * Index of the leftmost tab drawn; tab i is drawn at x + 3 + (i - scrollOffset) * 10.
    */
   private int scrollOffset = 0;
   /**
    * The title image is cut into 8x8 tiles; frames 0-3 are corners for cornerStyle 0, and each
    * cornerStyle step moves up four frames.
    */
   private static AnimatedImage tiles = new AnimatedImage(GameImages.getInstance().titleImage, 8, 8);
   /**
    * Pixel step of the message ticker: -1 moves left, +1 moves right, 0 means the text fits and
    * does not move.
    */
   private int scrollDir = -1;
   /**
    * Horizontal offset of the message text, between -limit and 0.
    */
   private int scrollPos = 0;
   /**
    * The colour tables are public and mutable, and drawPanel, drawChatTabs and drawButton read
    * fixed entries from them, so changing an entry restyles all of these.
    */
   public static int[] palette = {8553619, 14601087, 14601087, 14601087, 16701696, 7042560};
   public static int[] accentColors = {12659248, 12659248};
   public static int[] textColors;
   public static int[] outlineColors;
   public static int[] fillColors;

   static {
      fillColors = new int[]{3801118, 16448250, 1249547};
      textColors = new int[]{3801118, 15855877, 14830356, 10627840};
      outlineColors = new int[]{7929856, 16447224};
   }

   public static TextBox2 getInstance() {
      if (instance == null) {
         instance = new TextBox2();
      }
      return instance;
   }

   /**
    * Draws iconImage twice on one row: unrotated, just left of x, and rotated 180 degrees just
    * right of x + w, with gap pixels of spacing, anchored top-left.
    */
   public static void drawScrollArrows(Graphics g, int x, int y, int w, int gap) {
      Image img = GameImages.getInstance().iconImage;
      g.drawRegion(
         img, 0, 0, img.getWidth(), img.getHeight(), 0, x - gap - 5, y, 20
      );
      g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 3, x + w + gap, y, 20);
   }

   /**
    * Fills a fixed 36-pixel-high strip across the given width.
    */
   public static void drawTitleBar(Graphics g, int x, int y, int w, int h) {
      g.setColor(4438262);
      g.fillRect(x, y, w, 36);
   }

   /**
    * Centres the box on GameCanvas.centerX/centerY and resets the selection and scrolling. For
    * example, width 200 with a 50-pixel label gives textWidth 60 and maxVisible (200 - 60) / 10 =
    * 14.
    */
   public final void setContent(String content, String name, int w, int h, int visibleCount) {
      this.text = content;
      this.width = w;
      this.height = h;
      this.visibleCount = visibleCount;
      this.textWidth = TextRenderer.font.stringWidth(content) + 10;
      if (this.textWidth < 40) {
         this.textWidth = 40;
      }

      this.x = GameCanvas.centerX - this.width / 2;
      this.y = GameCanvas.centerY - this.height / 2;
      this.selectedIndex = 0;
      this.maxVisible = (this.width - this.textWidth) / 10;
      this.scrollOffset = 0;
   }

   /**
    * The tab width can only grow here, never shrink. When it grows, maxVisible is recomputed
    * before the scroll check uses it.
    */
   public final void updateSelection(String newText, int selectedIndex) {
      this.text = newText;
      int newLabelW = TextRenderer.font.stringWidth(this.text) + 10;
      if (newLabelW > this.textWidth) {
         this.textWidth = newLabelW;
         this.maxVisible = (this.width - this.textWidth) / 10;
      }

      this.selectedIndex = selectedIndex;
      // Once the selection is at or past the first page, the window is pinned so the selection is
      // its rightmost tab. For example, maxVisible 14 and selection 20 give scrollOffset 7, so
      // tabs 7 to 20 show.
      if (this.selectedIndex >= this.maxVisible && this.maxVisible > 0) {
         this.scrollOffset = this.selectedIndex - (this.maxVisible - 1);
      }

      // Covers moving left past the window's first tab. It also covers a non-positive maxVisible,
      // where the rule above is skipped.
      if (this.selectedIndex < this.scrollOffset) {
         this.scrollOffset = this.selectedIndex;
      }
   }

   public final void setVisibleCount(int visibleCount) {
      this.visibleCount = visibleCount;
   }

   public final void drawTitledPanel(Graphics g) {
      // Clears any translation and widens the clip to the whole screen, so earlier drawing state
      // cannot shift or cut off the panel.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int labelWidth = TextRenderer.font.stringWidth(this.text) + 20;
      if (labelWidth < 100) {
         labelWidth = 100;
      }

      // Centres a title plate, at least 100 pixels wide, over the box. Four one-pixel lines of
      // different colours form its top edge, and a rank ornament sits at each end.
      int labelX = this.x + this.width / 2 - labelWidth / 2;
      g.setColor(16772775);
      g.fillRect(labelX + 4, this.y + 4, labelWidth - 8, 17);
      g.setColor(11613752);
      g.drawLine(labelX + 10, this.y, labelX + labelWidth - 20, this.y);
      g.setColor(15620704);
      g.drawLine(labelX + 10, this.y + 1, labelX + labelWidth - 20, this.y + 1);
      g.setColor(10291210);
      g.drawLine(labelX + 10, this.y + 2, labelX + labelWidth - 20, this.y + 2);
      g.setColor(6554125);
      g.drawLine(labelX + 10, this.y + 3, labelX + labelWidth - 20, this.y + 3);
      g.drawRegion(
         GameImages.getInstance().rankImage, 0, 0, 22, 20, 0, labelX + labelWidth - 11, this.y + 10, 3
      );
      g.drawRegion(GameImages.getInstance().rankImage, 0, 0, 22, 20, 6, labelX + 11, this.y + 10, 3);
      TextRenderer.drawText(g, this.text, this.x + this.width / 2, this.y + 2, outlineColors[0], 1);
      // The body panel starts 15 pixels lower so the title plate overlaps its top.
      drawRoundPanel(g, this.x, this.y + 15, this.width, this.height - 12);
   }

   public static void drawPanel(Graphics g, int x, int y, int w, int h) {
      // Uses corner style 0, so tile frames 0 to 3 form the corners.
      drawCornerFrame(g, x, y, w, h, palette[2], accentColors[1], 0);
   }

   public final void drawChatTabs(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      drawRoundPanel(g, this.x, this.y, this.width, this.height);

      int i;
      // Tabs left of the selection are drawn left to right, so each one overlaps the previous
      // tab's right part. They show only a left corner tile.
      for (i = this.scrollOffset; i < this.selectedIndex; i++) {
         int px = this.x + 3 + (i - this.scrollOffset) * 10;
         tiles.drawFrame(4, px, this.y + 3, 0, g);
         g.setColor(palette[2]);
         g.fillRect(px + 8, this.y + 3, this.textWidth - 16, 8);
         g.fillRect(px, this.y + 11, this.textWidth - 1, 10);
         g.setColor(palette[3]);
         g.fillRect(px + 8, this.y + 3, this.textWidth - 16, 1);
         g.fillRect(px, this.y + 11, 1, this.y + 11);
         g.fillRect(px + this.textWidth - 1, this.y + 11, 1, this.y + 11);
      }

      // The right end is maxVisible + scrollOffset when there are at least maxVisible tabs,
      // otherwise visibleCount. For example, 5 tabs with maxVisible 14 draw indices 4 down to
      // selectedIndex.
      i = this.visibleCount >= this.maxVisible ? this.maxVisible + this.scrollOffset : this.visibleCount;
      int n = i - 1;

      // The loop body runs only once and ends in the return. The inner loop draws right-side tabs
      // from right to left, so the selected tab is painted last, on top.
      while (true) {
         while (n >= this.selectedIndex) {
            int px = this.x + 3 + (n - this.scrollOffset) * 10;
            if (n == this.selectedIndex) {
               tiles.drawFrame(4, px, this.y + 3, 0, g);
            }

            tiles.drawFrame(5, px + this.textWidth - 8, this.y + 3, 0, g);
            g.setColor(palette[2]);
            g.fillRect(px + 8, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(px, this.y + 11, this.textWidth - 1, 7);
            g.setColor(palette[3]);
            g.fillRect(px + 8, this.y + 3, this.textWidth - 16, 1);
            g.fillRect(px, this.y + 11, 1, this.y + 11);
            g.fillRect(px + this.textWidth - 1, this.y + 11, 1, this.y + 11);
            n--;
         }

         // The content panel is drawn after all tabs, over their lower parts.
         drawPanel(g, this.x + 3, this.y + 18, this.width - 6, this.height - 21);
         g.setColor(palette[2]);
         // This strip covers the panel's top edge under the selected tab, so that tab looks joined
         // to the panel.
         g.fillRect(this.x + 4 + (this.selectedIndex - this.scrollOffset) * 10, this.y + 14, this.textWidth - 2, 10);
         // Only the selected tab gets a label: the current text, centred on that tab.
         TextRenderer.drawText(
            g, this.text, this.x + 3 + this.textWidth / 2 + (this.selectedIndex - this.scrollOffset) * 10, this.y + 3 + 10 - 7, 16776960, 0, 1
         );
         // The clip keeps the left and top margins of the box and mirrors them on the right and
         // bottom, so scrolled text is cut at the panel edges.
         g.setClip(
            this.x + 3, this.y + 17, GameCanvas.screenWidth - 2 * (this.x + 3), GameCanvas.screenHeight - 2 * this.y
         );
         if (MessageList.getInstance().getItem(this.selectedIndex).text != null) {
            int textWidth = TextRenderer.smallFont.stringWidth(MessageList.getInstance().getItem(this.selectedIndex).text);
            // Scroll long messages back and forth inside the panel
            if (this.width - 6 < textWidth) {
               // The ticker moves until the text's right end comes into view. For example, width
               // 200 and a 300-pixel message give limit 120, so scrollPos runs 0, -1 ... -120 and
               // then back to 0.
               int limit = textWidth - this.width + 20;
               // A value of 0 means the previous message fitted, so a long message always starts
               // moving left.
               if (this.scrollDir == 0) {
                  this.scrollDir = -1;
               }

               this.scrollPos = this.scrollPos + this.scrollDir;
               // Reverses at either end. Because the first step moves away from 0, the == 0 test
               // only fires on the way back.
               if (this.scrollPos <= -limit || this.scrollPos == 0) {
                  this.scrollDir = -this.scrollDir;
               }
            } else {
               // Only these two branches write the ticker fields, so switching between two long
               // messages keeps the current position and direction.
               this.scrollPos = 0;
               this.scrollDir = 0;
            }

            TextRenderer.drawSmallText(
               g,
               MessageList.getInstance().getItem(this.selectedIndex).text,
               this.x + 7 + this.scrollPos,
               this.y + 21,
               10627840,
               4
            );
         }

         g.setColor(accentColors[1]);

         // Draws 3-pixel dashes every 6 pixels: one row under the message and one above the hint
         // near the soft-key bar.
         for (int bx = 0; bx < this.width - 6; bx += 6) {
            g.drawLine(this.x + 3 + bx, this.y + 36, this.x + 6 + bx, this.y + 36);
            g.drawLine(this.x + 3 + bx, GameCanvas.screenHeight - GameCanvas.softKeyHeight - 46, this.x + 6 + bx, GameCanvas.screenHeight - GameCanvas.softKeyHeight - 46);
         }

         // The hint is centred inside the panel's inner width, 42 pixels above the soft-key area.
         String hint = "Click phím * để kết thúc chat nhanh.";
         int hintW = TextRenderer.smallFont.stringWidth(hint);
         TextRenderer.drawSmallText(g, hint, this.x + 3 + (this.width - 6 - hintW) / 2, GameCanvas.screenHeight - GameCanvas.softKeyHeight - 42, accentColors[1], 4);
         return;
      }
   }

   /**
    * Mode 0 draws a box with tile corners at the top and a square bottom. Mode 1 draws only the
    * two bottom corner tiles. Mode 2 draws a box rounded on the left and open on the right. Any
    * other mode draws nothing.
    */
   public static void drawFrame(Graphics g, int x, int y, int w, int h, int fillColor, int outlineColor, int cornerStyle, int mode) {
      switch (mode) {
         case 0:
            tiles.drawFrame(4, x, y, 0, g);
            tiles.drawFrame(5, x + w - 8, y, 0, g);
            g.setColor(fillColor);
            g.fillRect(x + 8, y, w - 16, 8);
            g.fillRect(x, y + h - 8, w, 7);
            g.fillRect(x, y + 8, w, h - 16);
            g.setColor(outlineColor);
            g.fillRect(x + 8, y, w - 16, 1);
            g.fillRect(x, y + h - 1, w, 1);
            g.fillRect(x, y + 8, 1, h - 8);
            g.fillRect(x + w - 1, y + 8, 1, h - 8);
            break;
         case 1:
            tiles.drawFrame(6, x, y + h - 8, 0, g);
            tiles.drawFrame(7, x + w - 8, y + h - 8, 0, g);
            break;
         case 2:
            tiles.drawFrame(4, x, y, 0, g);
            tiles.drawFrame(6, x, y + h - 8, 0, g);
            g.setColor(fillColor);
            g.fillRect(x + 8, y, w - 8, 8);
            g.fillRect(x + 8, y + h - 8, w - 8, 8);
            g.fillRect(x, y + 8, w, h - 16);
            g.setColor(outlineColor);
            g.fillRect(x + 8, y, w - 8, 1);
            g.fillRect(x + 8, y + h - 1, w - 8, 1);
            g.fillRect(x, y + 8, 1, h - 16);
      }
   }

   /**
    * The fill and edges are drawn first and the corner tiles last, so the tiles cover the square
    * ends. The frame index is cornerStyle * 4 plus corner number (top-left, top-right,
    * bottom-left, bottom-right), so style 1 uses frames 4 to 7.
    */
   public static void drawCornerFrame(Graphics g, int x, int y, int w, int h, int fillColor, int edgeColor, int cornerStyle) {
      g.setColor(fillColor);
      g.fillRect(x + 8, y, w - 16, 8);
      g.fillRect(x + 8, y + h - 8, w - 16, 7);
      g.fillRect(x, y + 8, w, h - 16);
      g.setColor(edgeColor);
      g.fillRect(x + 8, y, w - 16, 1);
      g.fillRect(x + 8, y + h - 1, w - 16, 1);
      g.fillRect(x, y + 8, 1, h - 16);
      g.fillRect(x + w - 1, y + 8, 1, h - 16);
      tiles.drawFrame(0 + (cornerStyle << 2), x, y, 0, g);
      tiles.drawFrame(1 + (cornerStyle << 2), x + w - 8, y, 0, g);
      tiles.drawFrame(2 + (cornerStyle << 2), x, y + h - 8, 0, g);
      tiles.drawFrame(3 + (cornerStyle << 2), x + w - 8, y + h - 8, 0, g);
   }

   /**
    * Always draws a 40x40 slot with a 2-pixel border and a one-pixel inner square inset by 4,
    * whatever w and h are.
    */
   public static void drawSquareSlot(Graphics g, int x, int y, int w, int h, int borderColor, int fillColor) {
      g.setColor(fillColor);
      g.fillRect(x, y, 40, 40);
      g.setColor(borderColor);
      g.fillRect(x, y, 40, 2);
      g.fillRect(x, y + 40 - 2, 40, 2);
      g.fillRect(x, y, 2, 40);
      g.fillRect(x + 40 - 2, y, 2, 40);
      g.drawRect(x + 4, y + 4, 31, 31);
   }

   /**
    * drawRect covers w + 1 pixels, so the outline reaches one pixel past the fill on the right and
    * bottom.
    */
   public static void drawFilledSquare(Graphics g, int x, int y, int w) {
      g.setColor(4372213);
      g.fillRect(x, y, w, w);
      g.setColor(outlineColors[0]);
      g.drawRect(x, y, w, w);
   }

   /**
    * Fills from 3 pixels above the soft-key area to the bottom of the screen. The bar is topped
    * with the same four-line edge and rank ornaments as the titled panel.
    */
   public static void drawBottomBar(Graphics g) {
      g.setColor(13847040);
      g.fillRect(0, GameCanvas.screenHeight - GameCanvas.softKeyHeight - 3, GameCanvas.screenWidth, GameCanvas.softKeyHeight + 3);
      int barWidth = GameCanvas.screenWidth;
      int barY = GameCanvas.screenHeight - GameCanvas.softKeyHeight - 3;
      g.setColor(11613752);
      g.drawLine(10, barY, barWidth - 20, barY);
      g.setColor(15620704);
      g.drawLine(10, barY + 1, barWidth - 20, barY + 1);
      g.setColor(10291210);
      g.drawLine(10, barY + 2, barWidth - 20, barY + 2);
      g.setColor(6554125);
      g.drawLine(10, barY + 3, barWidth - 20, barY + 3);
      g.drawRegion(GameImages.getInstance().rankImage, 0, 0, 22, 20, 0, barWidth - 11, barY + 10, 3);
      g.drawRegion(GameImages.getInstance().rankImage, 0, 0, 22, 20, 6, 11, barY + 10, 3);
   }

   public static void drawSoftKeys(Graphics g, Button leftButton, Button middleButton, Button rightButton) {
      drawBottomBar(g);
      // The labels sit half a font height, less 2, below the top of the soft-key area. A null
      // button leaves its slot empty.
      int y = GameCanvas.screenHeight - GameCanvas.softKeyHeight + (TextRenderer.font.getHeight() >> 1) - 2;
      if (leftButton != null) {
         TextRenderer.drawText(g, leftButton.text, 10, y, outlineColors[0], outlineColors[1], 4);
      }

      if (middleButton != null) {
         TextRenderer.drawText(g, middleButton.text, GameCanvas.centerX, y, outlineColors[0], outlineColors[1], 1);
      }

      if (rightButton != null) {
         TextRenderer.drawText(g, rightButton.text, GameCanvas.screenWidth - 10, y, outlineColors[0], outlineColors[1], 8);
      }
   }

   public static void drawLogo(Graphics g, int x, int y) {
      // Anchor 3 (HCENTER | VCENTER) centres the image on (x, y).
      g.drawImage(GameImages.getInstance().heartImage, x, y, 3);
   }

   public static void drawButton(Graphics g, boolean active, int x, int y, int w, int h, int textX, String text) {
      if (active) {
         g.setColor(3029913);
         g.fillRect(x + 1, y + 1, w - 1, h - 1);
         g.setColor(12966143);
         g.drawRect(x + 1, y + 1, w - 2, h - 2);
      } else {
         g.setColor(palette[0]);
         g.fillRect(x + 1, y + 1, w - 1, h - 1);
         g.setColor(accentColors[1]);
         g.drawRect(x + 1, y + 1, w - 2, h - 2);
      }

      // The clip is left narrowed to the button's inside after return, so later drawing with this
      // Graphics is confined to it until the clip is reset.
      g.setClip(x + 3, y + 1, w - 4, h - 4);
      TextRenderer.drawSmallText(g, text, textX, y + (h >> 1), 16777215, 6);
   }

   public static void drawLabel(Graphics g, int x, int y, String text) {
      // Width is 20 unless the text is wider than 15 pixels. For example, a 40-pixel text gives
      // 45.
      int width = 20;
      if (TextRenderer.font.stringWidth(text) > 15) {
         width = TextRenderer.font.stringWidth(text) + 5;
      }

      g.setColor(3968448);
      g.drawRect(x, y, width, 17);
      g.setColor(10216959);
      g.fillRect(x + 1, y + 1, width - 1, 16);
      TextRenderer.drawText(g, text, x + 3, y + 3, 0, 20);
   }

   public static void fillFramedRect(Graphics g, int x, int y, int w, int h, int inset, int fillColor, int borderColor) {
      g.setColor(borderColor);
      g.fillRect(x, y, w, h);
      g.setColor(fillColor);
      // The border colour fills the whole rectangle, then the interior is inset on every side. For
      // example, inset 2 and w 50 give a 46-pixel interior at x + 2.
      g.fillRect(x + inset, y + inset, w - (inset << 1), h - (inset << 1));
   }

   public static void drawSideArrows(Graphics g, int x, int y, int w, int gap) {
      Image img = GameImages.getInstance().starImage;
      // One region of starImage serves both arrows: rotated 90 degrees above y, and 270 degrees 30
      // + gap pixels below it.
      g.drawRegion(img, 133, 44, 8, 15, 5, x, y - gap - 5, 20);
      g.drawRegion(img, 133, 44, 8, 15, 6, x, y + 30 + gap, 20);
   }

   public static void drawAvatarFrame(Graphics g, int x, int y, int w, int h, int arcWidth, int arcHeight) {
      g.setColor(13623546);
      // An arc size of 100 is larger than every ring here, so each shape is a circle. The rings
      // are fixed at 65 pixels across.
      g.fillRoundRect(x, y, 65, 65, 100, 100);
      g.setColor(7050191);
      g.drawRoundRect(x, y, 65, 65, 100, 100);
      g.setColor(16777215);
      g.fillRoundRect(x + 6, y + 6, 53, 53, 100, 100);
      g.setColor(13623546);
      g.fillRoundRect(x + 16, y + 16, 33, 33, 100, 100);
      g.setColor(16777215);
      g.fillRoundRect(x + 20, y + 20, 25, 25, 100, 100);
      g.setColor(7050191);
      g.drawRoundRect(x + 20, y + 20, 25, 25, 100, 100);
      g.drawRoundRect(x + 22, y + 22, 21, 21, 100, 100);
      g.setColor(13623546);
      g.fillRoundRect(x + 23, y + 23, 19, 19, 100, 100);
   }

   public static void drawRadio(Graphics g, int state, int x, int y) {
      int borderColor = 5066061;
      int fillColor = 10264224;
      // State 1 and state 2 pick other colour pairs. 0 and any other value keep the default pair.
      switch (state) {
         case 0:
         default:
            break;
         case 1:
            borderColor = 13304368;
            fillColor = 16746240;
            break;
         case 2:
            borderColor = 13316354;
            fillColor = 16776960;
      }

      g.setColor(16777215);
      g.fillRoundRect(x, y, 17, 17, 100, 100);
      g.setColor(fillColor);
      g.fillRoundRect(x + 1, y + 1, 14, 14, 100, 100);
      g.setColor(borderColor);
      g.drawRoundRect(x + 1, y + 1, 14, 14, 100, 100);
      g.drawRect(x + 5, y + 5, 6, 6);
      g.setColor(16777215);
      g.fillRect(x + 6, y + 6, 4, 4);
   }

   public static void drawIcon(Graphics g, int x, int y, int icon) {
      g.setColor(16777215);
      // A 14-pixel white box is centred on (x, y), and each icon value 0 to 5 centres a different
      // starImage region in it. Other values draw only the box.
      g.fillRect(x - 7, y - 7, 14, 14);
      g.setColor(7050191);
      g.drawRect(x - 7, y - 7, 14, 14);
      if (icon == 0) {
         g.drawRegion(GameImages.getInstance().starImage, 52, 11, 11, 11, 0, x, y, 3);
      } else if (icon == 1) {
         g.drawRegion(GameImages.getInstance().starImage, 55, 22, 8, 11, 0, x, y, 3);
      } else if (icon == 2) {
         g.drawRegion(GameImages.getInstance().starImage, 55, 45, 12, 12, 0, x, y, 3);
      } else if (icon == 3) {
         g.drawRegion(GameImages.getInstance().starImage, 4, 46, 13, 7, 0, x, y, 3);
      } else if (icon == 4) {
         g.drawRegion(GameImages.getInstance().starImage, 53, 0, 12, 11, 0, x, y, 3);
      } else if (icon == 5) {
         g.drawRegion(GameImages.getInstance().starImage, 55, 33, 12, 12, 0, x, y, 3);
      }
   }

   public static void drawRoundPanel(Graphics g, int x, int y, int width, int height) {
      g.setColor(15128471);
      g.fillRoundRect(x, y, width, height, 20, 20);
      g.setColor(11413035);
      g.drawRoundRect(x, y, width, height, 20, 20);
      g.setColor(14111063);
      // Three outlines, each inset one more pixel, give a layered border. The same rank image is
      // placed at all four corners using transforms 0, 1, 4 and 6.
      g.drawRoundRect(x + 1, y + 1, width - 2, height - 2, 20, 20);
      g.setColor(7472139);
      g.drawRoundRect(x + 2, y + 2, width - 4, height - 4, 20, 20);
      g.setColor(4784397);
      g.drawRoundRect(x + 3, y + 3, width - 6, height - 6, 20, 20);
      g.drawRegion(GameImages.getInstance().rankImage, 0, 0, 22, 20, 0, x + width - 11, y + 10, 3);
      g.drawRegion(GameImages.getInstance().rankImage, 0, 0, 22, 20, 1, x + width - 11, y + height - 10, 3);
      g.drawRegion(GameImages.getInstance().rankImage, 0, 0, 22, 20, 4, x + 11, y + height - 10, 3);
      g.drawRegion(GameImages.getInstance().rankImage, 0, 0, 22, 20, 6, x + 11, y + 10, 3);
   }
}
