package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Hover widget whose text lines and size are rebuilt by buildLines; drawAt draws only its icon.
 */
public final class InventorySlot extends BaseWidget {
   public int slotX;
   public int slotY;
   public int count;
   public int level;
   public short itemKind;
   public String bonusText;

   /**
    * Rebuilds lines with the label first, then the fixed text for id -99, or else currency
    * lines (level 0 only) and the "|"-separated bonusText parts. bonusText must be non-null unless
    * id is -99.
    */
   public final void buildLines() {
      if (this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

      this.lines = new Vector();
      this.lines.addElement(this.label);
      String text = "";
      if (super.id == -99) {
         this.lines.addElement("Mở tầng mây mới");
      } else {
         if (this.level == 0) {
            if (super.amounts[0] > 0) {
               text = "Gold " + super.amounts[0];
            }

            if (text.length() > 0) {
               this.lines.addElement(text);
               text = "";
            }

            if (super.amounts[1] > 0) {
               text = " Xu " + super.amounts[1];
            }

            if (text.length() > 0) {
               this.lines.addElement(text);
            }
         }

         if (this.bonusText.length() > 0) {
            String[] parts = RandomUtil.split(this.bonusText, "|");

            for(int i = 0; i < parts.length; ++i) {
               this.lines.addElement(parts[i]);
            }
         }
      }

      // Every line counts as 18 px tall, and the width is the widest line plus 10, e.g. 3 lines
      // give height 54.
      int maxWidth = -999;
      int lineCount = this.lines.size();
      int totalHeight = 0;

      for(int i = 0; i < lineCount; ++i) {
         String line = (String)this.lines.elementAt(i);
         int lineWidth = TextRenderer.font.stringWidth(line);

         if (lineWidth > maxWidth) {
            maxWidth = lineWidth;
         }

         totalHeight += 18;
      }

      super.width = maxWidth + 10;
      super.height = totalHeight;
   }

   /**
    * Anchor 20 is TOP|LEFT. A nonzero id selects frame id - 1, and 0 draws nothing.
    */
   public final void drawAt(Graphics g, int x, int y) {
      if (super.id == -99) {
         g.drawImage(GameImages.getInstance().shadowImage, x - 10, y - 10, 20);
      } else {
         if (super.id != 0) {
            GameImages.getInstance().drawAvatarIcon(g, super.id - 1, x - 15, y - 15, 0);
         }

      }
   }
}
