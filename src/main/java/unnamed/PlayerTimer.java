/*
 * Keeps one farm plot's crop timer and draws it. setFromItem or setTimeLeft put the crop into a
 * stage from elapsed seconds. Each updateTimers call is one frame, and every 60 calls advance
 * timeLeft for growth and remainingSeconds for the ripe window, moving stateCode through the four
 * stages. paintBack draws the plot and stores in the inherited x field a height that drawOverlay
 * reads to place badges and text, so paintBack must run first each frame. An id of -1 marks an
 * empty plot.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;

public final class PlayerTimer extends ItemSlot {
  // -52 growing, -51 second half of growth, -50 ready to harvest, -49 withered
  public int stateCode = -52;
  public int totalTime;
  public int harvestCount = 0;
  public short harvestInterval;
  public int growTime;
  private int intervalCounter = 0;
  /**
   * Both initializers read fields that are still 0, so timeLeft and remainingSeconds start at 0
   * until setTimeLeft runs.
   */
  public int timeLeft = this.totalTime;
  private int remainingSeconds = this.growTime;
  public boolean flashPending = false;
  public boolean thirsty = true;
  public boolean harvestReady;
  private boolean wasGrowing;
  private boolean countdownActive;
  private int bobOffset = 0;
  private int animTick;
  /**
   * Each counts updateTimers calls down to the next one-second step, for timeLeft and
   * remainingSeconds respectively.
   */
  private int secondTicks = 60;
  private int frameTicks = 60;
  public short wormId = -1;
  public boolean hasWorms;
  public boolean fertilized;
  public byte iconFrame;

  /**
   * Derives the stage from seconds elapsed of totalTime, e.g. 400 of 600 leaves 200, which is at
   * most half, so -51. A negative timeLeft is time already ripe. Above -2880 the crop is ripe with
   * 2880 + timeLeft seconds left, e.g. elapsed 1000 of 600 leaves 2480. From -2880 down it is
   * withered.
   */
  public final void setTimeLeft(int elapsed) {
    this.countdownActive = true;
    this.timeLeft = this.totalTime - elapsed;
    this.remainingSeconds = this.timeLeft;

    // Lets updateTimers grant a full 2880-second window when this countdown ripens.
    if (this.remainingSeconds > 0) {
      this.wasGrowing = true;
    }

    if (this.timeLeft <= 0 && this.timeLeft > -2880) {
      this.wasGrowing = false;
      this.remainingSeconds += 2880;
      this.secondTicks = 0;
      this.timeLeft = 0;
      this.stateCode = -50;
      this.hasWorms = false;
    } else if (this.timeLeft <= -2880) {
      // Zero makes the next updateTimers call apply the withered block at once.
      this.frameTicks = 0;
      this.remainingSeconds = 0;
      this.harvestReady = false;
      this.stateCode = -49;
    } else if (this.timeLeft <= this.totalTime / 2) {
      this.secondTicks = 0;
      this.stateCode = -51;
    } else {
      this.secondTicks = 0;
      this.stateCode = -52;
    }
  }

  public PlayerTimer() {
    this.id = -1;
  }

  /**
   * totalTime comes from the caller rather than itemDetail. setTimeLeft(0) then starts the full
   * countdown, giving -52 for any positive totalTime.
   */
  public final void setFromItem(ItemDetail itemDetail, int allocTotalTime) {
    this.stateCode = -52;
    this.id = itemDetail.itemId;
    this.label = itemDetail.label;
    this.totalTime = allocTotalTime;
    this.wormId = -1;
    this.growTime = itemDetail.time;
    this.harvestInterval = (short) itemDetail.stock;
    this.harvestReady = false;
    this.secondTicks = 0;
    setTimeLeft(0);
  }

  public final void drawAt(Graphics graphics, int x, int y) {
    GameImages.getInstance().drawItemIcon(graphics, this.id - 1, x - 16, y - 15, 0);
  }

  @Override
  public final void drawIn(Graphics graphics, int x, int y, int width, int height) {
  }

  /**
   * Flips bobOffset between 0 and 2 every 11 calls on an occupied plot.
   */
  public final void tick() {
    if (this.id != -1) {
      ++this.animTick;
      if (this.animTick > 10) {
        this.animTick = 0;
        this.bobOffset = 2 - this.bobOffset;
      }
    }
  }

  /**
   * id -1 makes tick, updateTimers and paintBack do nothing, and stateCode -1 matches no stage.
   */
  public final void reset() {
    this.timeLeft = this.totalTime;
    this.stateCode = -1;
    this.wormId = -1;
    this.id = -1;
    this.x = 0;
    this.intervalCounter = 0;
    this.harvestCount = 0;
  }

  public final void clearCounters() {
    this.intervalCounter = 0;
    this.harvestCount = 0;
  }

  /**
   * Runs per frame on an occupied plot. When secondTicks reaches 0, the one-second step updates
   * the stage and decrements timeLeft. Separately, each frameTicks rollover decrements
   * remainingSeconds and withers the crop once that value is at or below zero.
   */
  public final void updateTimers() {
    if (this.id != -1) {
      if (this.secondTicks == 0) {
        this.secondTicks = 60;
        int firstStageEnd = this.totalTime / 2;
        if (this.timeLeft <= 0 && this.stateCode != -49) {
          this.stateCode = -50;
          this.timeLeft = 0;
          this.hasWorms = false;
          // Happens once per setTimeLeft call, and only if that call found the crop still growing;
          // a crop already ripe then keeps its shorter window.
          if (this.wasGrowing && this.countdownActive) {
            this.remainingSeconds = 2880;
            this.countdownActive = false;
          }
        } else if (this.timeLeft <= firstStageEnd && this.stateCode != -49) {
          this.stateCode = -51;
          // The interval count restarts at the midpoint. With harvestInterval 30, harvestReady is
          // true on every 30th second from there and false otherwise; an interval of zero or less
          // never fires.
          if (this.timeLeft == firstStageEnd) {
            this.flashPending = true;
            this.intervalCounter = 0;
          }
          ++this.intervalCounter;
          if (this.intervalCounter == this.harvestInterval) {
            this.intervalCounter = 0;
            this.harvestReady = true;
            ++this.harvestCount;
          } else {
            this.harvestReady = false;
          }
        }
        --this.timeLeft;
      }

      --this.secondTicks;

      if (this.frameTicks <= 0) {
        this.frameTicks = 60;
        if (this.remainingSeconds <= 0) {
          this.intervalCounter = 0;
          this.harvestCount = 0;
          this.hasWorms = false;
          this.harvestReady = false;
          this.thirsty = false;
          this.flashPending = true;
          this.stateCode = -49;
        }
        --this.remainingSeconds;
      }
      --this.frameTicks;
    }
  }

  /**
   * Also stores in x how far above y the badges sit: the logo height while growing, 48 in the
   * other stages. The status icon is skipped for ripe crops.
   */
  @Override
  public final void paintBack(Graphics graphics, int x, int y) {
    if (this.id != -1) {
      switch (this.stateCode) {
        case -52: {
          final Image logoImage = GameImages.getInstance().logoImage;
          graphics.drawImage(logoImage, x, y + this.bobOffset, 3);
          this.x = logoImage.getHeight();
          break;
        }
        case -51: {
          GameImages.getInstance().drawPlotIcon(graphics, this.iconFrame, x - 15,
              y - 10, 0);
          GameImages.getInstance().drawItemIcon(graphics, this.id - 1, x - 15,
              y + this.bobOffset - 38, 0);
          this.x = 48;
          this.count = 33;
          break;
        }
        case -50: {
          GameImages.getInstance().drawPlotIcon(graphics, this.iconFrame, x - 15,
              y - 10, 0);
          GameImages.getInstance().drawItemIcon(graphics, this.id - 1, x - 15,
              y + this.bobOffset - 38, 0);
          this.x = 48;
          this.count = 33;
          break;
        }
        case -49: {
          GameImages.getInstance().drawPlotIcon(graphics, 0, x - 15,
              y + this.bobOffset - 20, 0);
          this.x = 48;
          this.count = 33;
          break;
        }
      }
      final boolean showWorms = this.wormId > 0 && this.hasWorms
          && this.stateCode != -52;
      if (this.thirsty || showWorms) {
        if (this.stateCode == -50) {
          return;
        }
        GameImages.getInstance().drawStatusIcon(graphics, 15,
            x - GameImages.getInstance().statusIcons.width / 2, y, 0);
      }
    }
  }

  /**
   * The thirst badge goes right of centre and the worm badge left, 10 pixels out while growing and
   * 20 otherwise.
   */
  public final void drawOverlay(Graphics graphics, int x, int y) {
    final boolean showWorms = this.wormId > 0 && this.hasWorms
        && this.stateCode != -52;
    int badgeOffset = 20;
    int textY = y - 48;
    if (this.stateCode == -52) {
      badgeOffset = 10;
      textY = y - GameImages.getInstance().logoImage.getHeight();
    }
    if (this.thirsty && this.stateCode != -50) {
      final int badgeX = x + badgeOffset;
      final int badgeY = y + this.bobOffset - this.x;
      graphics.setColor(255, 255, 255);
      graphics.fillArc(badgeX, badgeY, 19, 19, 0, 360);
      GameImages.getInstance().drawStatusIcon(graphics, 14, badgeX, badgeY, 0);
    }
    if (showWorms && this.stateCode != -50) {
      final int badgeX = x - badgeOffset;
      final int badgeY = y + this.bobOffset - this.x;
      graphics.setColor(255, 255, 255);
      graphics.fillArc(badgeX, badgeY, 19, 19, 0, 360);
      GameImages.getInstance().drawBadgeIcon(graphics, this.wormId - 1, badgeX, badgeY, 0);
    }
    if (this.stateCode == -50) {
      // The farm owner and a visitor get different labels. The countdown shows only under 1440
      // remaining seconds, which is what the negated test checks, e.g. 1000 prints 16:40 then
      // frameTicks.
      if (FarmScreen.getInstance().ownerId == MainMidlet.m_myPlayerInfo.id) {
        if (-this.remainingSeconds > -1440) {
          final int minutes = this.remainingSeconds / 60;
          final int seconds = this.remainingSeconds - minutes * 60;
          TextRenderer.drawText(graphics, "Thu hoạch", x, textY - 12, 16776960, 0, 1);
          TextRenderer.drawText(graphics,
              new StringBuffer().append(minutes).append(":").append(seconds).append(":")
                  .append(this.frameTicks).toString(),
              x, textY, 16711680, 0, 1);
          return;
        }
        TextRenderer.drawText(graphics, "Thu hoạch", x, textY, 16776960, 0, 1);
        return;
      } else {
        TextRenderer.drawText(graphics, "Ăn trộm", x, textY - 12, 16776960, 0, 1);
        if (-this.remainingSeconds > -1440) {
          final int minutes = this.remainingSeconds / 60;
          final int seconds = this.remainingSeconds - minutes * 60;
          TextRenderer.drawText(graphics,
              new StringBuffer().append(minutes).append(":").append(seconds).append(":")
                  .append(this.frameTicks).toString(),
              x, textY, 16711680, 0, 1);
          return;
        }
      }
    } else if (this.stateCode == -49) {
      TextRenderer.drawText(graphics, "Cây héo", x, textY + 20, 16776960, 0, 1);
    } else {
      // Growing stages print timeLeft unpadded, e.g. 125 seconds with 37 ticks left gives 2:5:37;
      // the crop label is added only in stage -52.
      final int minutes = this.timeLeft / 60;
      final int seconds = this.timeLeft - minutes * 60;
      if (this.stateCode == -52) {
        TextRenderer.drawText(graphics, this.label, x, textY - 10, 16776960, 0, 1);
      }
      TextRenderer.drawText(graphics,
          new StringBuffer().append(minutes).append(":").append(seconds).append(":")
              .append(this.secondTicks).toString(),
          x, textY, 16776960, 0, 1);
    }
  }
}
