package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shared scroll thumb for list screens. Geometry is set by setProgress and then moved by
 * updateProgress as the list scrolls.
 */
public final class ProgressBar {
   private static ProgressBar instance;
   private int remaining;
   private int trackHeight;
   private int thumbPos;
   private int percent = 100;
   private int scrollPercent;
   private static boolean overflow;
   private static boolean changed;

   public static ProgressBar getInstance() {
      if (instance == null) {
         instance = new ProgressBar();
      }

      return instance;
   }

   /**
    * percent is the share of content that is visible, with a floor of 2. For example, a track of
    * 200 over content of 400 gives 50.
    */
   public final void setProgress(int trackHeight, int contentHeight, int scrollY) {
      this.percent = 100;
      this.trackHeight = trackHeight;
      this.remaining = contentHeight - trackHeight;
      // When content fits (trackHeight >= contentHeight), percent stays 100 and no thumb geometry is computed. This
      // branch also avoids dividing by a zero remaining.
      if(trackHeight < contentHeight){
    	  this.percent = (trackHeight * 100) / contentHeight;
    	  if (this.percent < 2) this.percent = 2; // keep the thumb visible
    	  this.scrollPercent = scrollY * 100 / this.remaining;
    	  this.thumbPos = ((this.trackHeight - ((this.trackHeight * this.percent) / 100)) * this.scrollPercent) / 100;
      }
      // This test is true only when remaining + trackHeight overflows int. When it is set, update and paint
      // are skipped.
      overflow = (this.remaining + trackHeight) < trackHeight;
      changed = true;
   }

   /**
    * scrollPercent is the scroll position as a percentage of the scrollable range. The thumb is clamped to
    * 3 pixels above the track end.
    */
   public final void updateProgress(int y, int previousY) {
      // Content that exactly fits leaves nothing to scroll through.
      if (overflow || this.remaining == 0) {
         return;
      }

      this.scrollPercent = y * 100 / this.remaining;
      this.thumbPos = ((this.trackHeight - ((this.trackHeight * this.percent) / 100)) * this.scrollPercent) / 100;
      if (this.thumbPos > this.trackHeight - 3) {
         this.thumbPos = this.trackHeight - 3;
      }
      changed = y != previousY;
   }

   /**
    * Draws only after a scroll change. The thumb is 4 pixels wide, with a height of percent of the
    * track minus 2.
    */
   public final void paintProgress(Graphics g, int x, int startY) {
      if (!overflow && changed) {
         g.setClip(x, 0, 4, this.trackHeight);
         g.setColor(5512199);
         g.fillRect(x, 1 + this.thumbPos, 4, ((this.trackHeight * this.percent) / 100) - 2);
      }

   }
}
