/*
 * Tracks a player's level, experience and currency balances and draws them in several layouts.
 * setExperience turns experience into a level, and recomputeProgress turns it into the percentage
 * that the status panel's bar reads. Currency changes can be animated: addPendingGain and
 * subtractPendingGain queue an amount and a per-frame step. tickGains, called once per frame,
 * moves that amount into amounts and also flips the colour phase used for a flashing name.
 * setTooltip fills a list of wrapped lines that drawLabel, drawCompactCard and drawCard show while
 * each counts up one shared timer until the lines clear. drawLabel and drawCompactCard print the
 * name stored by setShortName, while drawCard and drawStatusPanel use label.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

/**
 * Player or leaderboard entry shown in several layouts; amounts[0..2] hold the displayed gold, Xu
 * and Mcoin balances, indexed by the CURRENCY_ constants.
 */
public final class GameItem extends BaseWidget {

    public int level;
    public int experience;
    /** The experience a friend or ranking row carries. */
    public int maxExperience;
    public int iconId = 0;
    /**
     * Amounts still to be counted into amounts[] per currency, drained a step at a time by
     * tickGains.
     */
    private int[] pendingGains = new int[3];
    /**
     * Per-currency step that tickGains moves each frame. Its sign follows the direction of the
     * queued amount, and the add and subtract methods never leave it at zero.
     */
    private int[] gainRates = new int[3];
    public boolean enabled;
    /**
     * drawX, drawY and graphics record the position and Graphics of the last drawStatusPanel call.
     */
    public int drawX;
    public int drawY;
    public Graphics graphics;
    public String gender;
    public String suffix = "";
    public String subtitle = "";
    public int tick;
    public int addFriendStatus = 0;
    public String description = "";
    /**
     * Percentage through the current level as computed by recomputeProgress, read by the level bar
     * in drawStatusPanel.
     */
    private float progress;
    public boolean isActive;
    public boolean isHighlighted;
    public boolean isDisabled;
    public boolean isFlashing;
    private String shortName;
    /**
     * Counts tickGains calls; every tenth call flips colorPhase between 0 and 1, which picks one
     * of the two flashColors for a flashing name.
     */
    private int frameCounter;
    private int colorPhase;
    private int[] flashColors = new int[] { 16711680, 16776960 };
    public static int CURRENCY_GOLD = 0;
    public static int CURRENCY_XU = 1;
    public static int CURRENCY_MCOIN = 2;
    public int iq;
    public int rank;
    /** Digest of the password the player logged in with; kept when the record is replaced. */
    public static String password = "";
    /**
     * Wrapped tooltip text; while it is non-empty the draw methods show a box, and tooltipTimer
     * counts those draws since setTooltip so the box clears itself.
     */
    private Vector tooltipLines = new Vector();
    private int tooltipTimer = 0;

    /**
     * Reaching level L takes 50*L*(L-1) experience, the sum of the 100, 200, ... steps in
     * setExperience, and level L needs L*100 more. Example: level 3 with 350 experience gives base
     * 300 and (350-300)/300*100, about 16.7. Level 1 or below is pinned at 1.
     */
    public final void recomputeProgress() {
        if (this.level <= 1) {
            this.progress = 1.0F;
        } else {
            int levelBase = this.level * (this.level - 1) * 50;
            this.progress = (float) (this.experience - levelBase) / (float) (this.level * 100) * 100.0F;
        }

    }

    public final int getExperience() {
        return this.experience;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Queues amount for tickGains, and the step becomes a fifth of the whole outstanding amount,
     * at least 1. Example: queuing 12 gives step 2, so tickGains adds 2 on five frames and the
     * final 2 on the sixth. A zero amount leaves everything untouched.
     */
    public final void addPendingGain(int amount, int currency) {
        if (amount == 0) return;
        this.pendingGains[currency] += amount;
        this.gainRates[currency] = this.pendingGains[currency] / 5;
        if (this.gainRates[currency] == 0) {
            this.gainRates[currency] = 1;
        }
    }

    /**
     * Mirror of addPendingGain for a loss; Java division truncates toward zero, so small totals
     * get step -1. Example: subtracting 7 gives pending -7 and -7/5 = -1, so the balance drops by
     * 1 over seven frames.
     */
    public final void subtractPendingGain(int amount, int currency) {
        if (amount == 0) return;
        this.pendingGains[currency] -= amount;
        this.gainRates[currency] = this.pendingGains[currency] / 5;
        if (this.gainRates[currency] == 0) {
            this.gainRates[currency] = -1;
        }
    }

    /** Sets the balance of one currency (CURRENCY_ index) to the amount the server sends. */
    public final void updateCurrency(int amount, int currency) {
        // Pending gains are left as they are, so tickGains keeps adding them on top of the new
        // value.
        this.amounts[currency] = amount;
    }

    /**
     * setExperience must run first because recomputeProgress reads the level it derives; the
     * result says whether the level rose.
     */
    public final boolean addExperience(int amount) {
        this.experience += amount;
        boolean levelUp = this.setExperience(this.experience);
        this.recomputeProgress();
        return levelUp;
    }

    /**
     * The loop peels 100, 200, 300 ... off a local copy until the next level's cost no longer
     * fits. Example: 350 leaves 250 after level 1 and 50 after level 2, and 50 < 300 stops at
     * level 3. Any value below 100, negative included, gives level 1. progress is not updated
     * here.
     */
    public final boolean setExperience(int experience) {
        this.experience = experience;
        int newLevel;
        int remaining;

        // each level needs 100 more experience than the previous one
        for (newLevel = 1; (remaining = experience - newLevel * 100) >= 0; ++newLevel, experience = remaining) {
        }

        // True only when the level went up; a drop or no change gives false.
        int oldLevel = this.level;
        this.level = newLevel;
        if (oldLevel < this.level) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the level directly without touching experience or progress; the result is true only for
     * a rise.
     */
    public final boolean setLevel(int level) {
        boolean levelUp = false;
        if (this.level < level) {
            levelUp = true;
        }

        this.level = level;
        return levelUp;
    }

    public final void drawAt(Graphics g, int x, int y) {
        GameImages.getInstance().drawAvatarIcon(g, this.iconId, x, y, 0);
    }

    /**
     * Called once per frame. Moves each pending amount into amounts[] by its step, and the last
     * step takes exactly the remainder so the total is never overshot.
     */
    public final void tickGains() {
        for (int i = 0; i < 3; ++i) {
            if (this.pendingGains[i] != 0) {
                // Comparing magnitudes lets one test serve both gains and losses, and the else
                // branch takes exactly what is left.
                if (Math.abs(this.pendingGains[i]) > Math.abs(this.gainRates[i])) {
                    this.pendingGains[i] -= this.gainRates[i];
                    this.amounts[i] += this.gainRates[i];
                } else {
                    this.amounts[i] += this.pendingGains[i];
                    this.pendingGains[i] = 0;
                }
            }
        }

        ++this.frameCounter;
        if (this.frameCounter % 10 == 0) {
            this.colorPhase = 1 - this.colorPhase;
        }

        // The flip at 1000000 happens before the reset to 0, so the ten-call blink rhythm carries
        // on while the counter stays far from int overflow.
        if (this.frameCounter > 999999) {
            this.frameCounter = 0;
        }

    }

    public final void drawStatusPanel(Graphics g, int x, int y) {
        // On screens under 240 pixels tall the panel is pinned to y = -3 whatever y is passed.
        if (GameCanvas.screenHeight < 240) {
            y = -3;
        }

        this.graphics = g;
        this.drawX = x;
        this.drawY = y;
        int top = y;
        int left = x;
        x += 5;
        String name;
        // Names longer than 6 characters keep their first 6 plus "...".
        if ((name = this.label).length() > 6) {
            name = name.substring(0, 6);
            name = name + "...";
        }

        // Negative gold is shown as 0; Xu and Mcoin are shown as stored.
        String goldText = (this.amounts[0] < 0 ? 0 : this.amounts[0]) + " " + "Gold";
        String xuText = this.amounts[1] + " " + "Xu";
        String mcoinText = this.amounts[2] + " " + "Mcoin";
        int goldWidth = TextRenderer.font.stringWidth(goldText);
        int xuWidth = TextRenderer.font.stringWidth(xuText);
        int mcoinWidth = TextRenderer.font.stringWidth(mcoinText);
        int maxWidth = goldWidth > xuWidth ? goldWidth : xuWidth;
        int nameWidth = TextRenderer.font.stringWidth(name);
        maxWidth = maxWidth > nameWidth ? maxWidth : nameWidth;
        // Width is the widest of the name and the three amount texts plus 45 for the avatar and
        // bar; height is fixed at 50.
        this.width = (mcoinWidth > maxWidth ? mcoinWidth : maxWidth) + 45;
        this.height = 50;
        GameImages.getInstance().drawAvatarIcon(g, this.iconId <= 0 ? 0 : this.iconId, left, top + 5, 0);
        int textX = left + 30 + 15;
        int textY = top + 8;
        TextRenderer.drawText(g, name, textX, textY, 15727869, 0, 6);
        textY += 12;
        TextRenderer.drawText(g, goldText, textX, textY, 16776960, 0, 6);
        textY += 12;
        TextRenderer.drawText(g, xuText, textX, textY, 16776960, 0, 6);
        textY += 12;
        TextRenderer.drawText(g, mcoinText, textX, textY, 16776960, 0, 6);
        Image levelIcon = GameImages.getInstance().arrowImage;
        String levelText = "" + this.level;
        g.setColor(0);
        // Level bar: a 4x30 track at left+33, then a filled part of 30*progress/100 pixels growing
        // up from its bottom. For example, progress 16.7 truncates to 16 and fills 4 pixels.
        g.fillRect(x - 2 + 30, y + 5, 4, 30);
        g.setColor(16776960);
        g.fillRect(x - 2 + 30, y + 5 + 30 - 30 * (int) this.progress / 100, 4, 30 * (int) this.progress / 100);
        // textY now sits on the Mcoin line, so the level number and arrow share that row, centred
        // around x+16.
        TextRenderer.drawText(g, levelText, x + 16 - levelIcon.getWidth() / 2, textY, 65280, 0, 3);
        g.drawImage(levelIcon, x + 16 + TextRenderer.font.stringWidth(levelText) / 2 - levelIcon.getWidth() / 2, textY, 6);
    }

    /**
     * The value beside the label depends on rankingBoard: -1 shows this item's level, and 0 to 4 show
     * a field of the row selected in the matching cache. If that cache is null, nothing but the
     * icon and On/Off is drawn.
     */
    public final void drawIn(Graphics g, int x, int y, int width, int height) {
        g.setColor(9633702);
        g.fillRect(x, y, 36, 36);
        GameImages.getInstance().drawAvatarIcon(g, this.iconId <= 0 ? 0 : this.iconId, x, y + 2, 0);
        if (this.enabled) {
            TextRenderer.drawText(g, "On", x + width - 30, y + 18, 65280, 0, 6);
        } else {
            TextRenderer.drawText(g, "Off", x + width - 30, y + 18, 16711680, 0, 6);
        }

        // After this shift the text column starts at x+39 of the original x.
        x += 54;
        if (FarmScreen.getInstance().rankingBoard == -1) {
            TextRenderer.drawText(g, this.label, x - 15, y + 18 - 12, 16776960, 0, 6);
            TextRenderer.drawText(g, "C\u1ea5p \u0111\u1ed9:", x - 15, y + 18 + 5, 16776960, 0, 6);
            TextRenderer.drawText(g, " " + this.level, x + 27, y + 18 + 5, 65280, 0, 6);
        } else if (FarmScreen.getInstance().rankingBoard == 0 && GameData.getInstance().levelRanking != null) {
            // The row index comes from InventoryScreen's drawnRow, not from this item, so it must
            // lie within the chosen cache; only the label printed is this item's own.
            GameItem entry = (GameItem) GameData.getInstance().levelRanking.elementAt(InventoryScreen.getInstance().drawnRow);
            TextRenderer.drawText(g, this.label, x - 15, y + 18 - 12, 16776960, 0, 6);
            TextRenderer.drawText(g, "C\u1ea5p \u0111\u1ed9:", x - 15, y + 18 + 5, 16776960, 0, 6);
            TextRenderer.drawText(g, "  " + entry.level, x + 27, y + 18 + 5, 65280, 0, 6);
        } else if (FarmScreen.getInstance().rankingBoard == 1 && GameData.getInstance().landlordRanking != null) {
            GameItem entry = (GameItem) GameData.getInstance().landlordRanking.elementAt(InventoryScreen.getInstance().drawnRow);
            TextRenderer.drawText(g, this.label, x - 15, y + 18 - 12, 16776960, 0, 6);
            TextRenderer.drawText(g, "Gold:", x - 15, y + 18 + 5, 16776960, 0, 6);
            TextRenderer.drawText(g, " " + entry.amounts[0], x + 27, y + 18 + 5, 65280, 0, 6);
        } else if (FarmScreen.getInstance().rankingBoard == 2 && GameData.getInstance().tycoonRanking != null) {
            GameItem entry = (GameItem) GameData.getInstance().tycoonRanking.elementAt(InventoryScreen.getInstance().drawnRow);
            TextRenderer.drawText(g, this.label, x - 15, y + 18 - 12, 16776960, 0, 6);
            TextRenderer.drawText(g, "Xu:", x - 15, y + 18 + 5, 16776960, 0, 6);
            TextRenderer.drawText(g, " " + entry.amounts[1], x + 27, y + 18 + 5, 65280, 0, 6);
        } else if (FarmScreen.getInstance().rankingBoard == 3 && GameData.getInstance().masterRanking != null) {
            GameItem entry = (GameItem) GameData.getInstance().masterRanking.elementAt(InventoryScreen.getInstance().drawnRow);
            TextRenderer.drawText(g, this.label, x - 15, y + 18 - 12, 16776960, 0, 6);
            TextRenderer.drawText(g, "Mcoin:", x - 15, y + 18 + 5, 16776960, 0, 6);
            TextRenderer.drawText(g, " " + entry.amounts[2], x + 27, y + 18 + 5, 65280, 0, 6);
        } else if (FarmScreen.getInstance().rankingBoard == 4 && GameData.getInstance().eventRanking != null) {
            GameItem entry = (GameItem) GameData.getInstance().eventRanking.elementAt(InventoryScreen.getInstance().drawnRow);
            TextRenderer.drawText(g, this.label, x - 15, y + 18 - 12, 16776960, 0, 6);
            TextRenderer.drawText(g, "IQ :", x - 15, y + 18 + 5, 16776960, 0, 6);
            TextRenderer.drawText(g, " " + entry.iq, x + 27, y + 18 + 5, 65280, 0, 6);
        }

    }

    /**
     * Names longer than 6 characters keep their first 6 plus "...", so a 10-character name shows
     * as 9 characters. drawLabel and drawCompactCard print this value.
     */
    public final void setShortName(String name) {
        String shortened = name;
        if (name.length() > 6) {
            shortened = name.substring(0, 6);
            shortened = shortened + "...";
        }

        this.shortName = shortened;
    }

    public final void setGold(int gold, int unused) {
        this.amounts[0] = gold;
    }

    public final int getCurrency(int currency) {
        return this.amounts[currency];
    }

    /**
     * Replaces any current tooltip and restarts the shared timer. The text is split by font.wrap
     * with a limit of 60, and each piece becomes one 15-pixel row in the draw methods.
     */
    public final void setTooltip(String text) {
        this.tooltipLines.removeAllElements();
        this.tooltipTimer = 0;
        String[] lines = TextRenderer.font.wrap(text, 60);

        for (int i = 0; i < lines.length; ++i) {
            this.tooltipLines.addElement(lines[i]);
        }

    }

    /**
     * Anchor 8, the Graphics RIGHT value, lays the item out right to left: text ends at x, the
     * tick sits at x-10 and the tooltip opens to the left at x-60. Any other anchor puts the text
     * at x+30, right of the icon.
     */
    public final void drawLabel(Graphics g, int x, int y, int anchor) {
        int textX;
        int tickX = textX = x + 30;
        if (8 == anchor) {
            textX = x;
            tickX = x - 10;
        }

        // A highlighted item gets tick frame 0 even when disabled; frame 1 needs active and not
        // disabled.
        if (this.isHighlighted) {
            GameImages.getInstance().tickButton.drawFrame(0, tickX, y + 5, 0, g);
        } else if (this.isActive && !this.isDisabled) {
            GameImages.getInstance().tickButton.drawFrame(1, tickX, y + 5, 0, g);
        }

        GameImages.getInstance().drawAvatarIcon(g, this.iconId <= 0 ? 0 : this.iconId, x, y + 5, 0);
        if (this.isFlashing) {
            // colorPhase, flipped every ten tickGains calls, alternates the name between the two
            // flashColors.
            TextRenderer.drawText(g, this.shortName, textX, y + 15, this.flashColors[this.colorPhase], 0, anchor);
        } else {
            TextRenderer.drawText(g, this.shortName, textX, y + 15, 16776960, 0, anchor);
        }

        TextRenderer.drawText(g, this.amounts[2] + "", textX, y + 30, 65280, 0, anchor);

        if (this.tooltipLines.size() > 0) {
            int boxHeight = 15 * this.tooltipLines.size();
            int boxY = y - 5;
            int boxX = x + 33;
            int lineX = x + 30;
            if (anchor == 8) {
                boxX = x - 60;
                lineX = x;
            }

            TextBox2.fillFramedRect(g, boxX, boxY, 80, boxHeight, 1, 16777215, 7519981);
            int count = this.tooltipLines.size();

            for (int i = 0; i < count; ++i) {
                TextRenderer.drawSmallText(g, (String) this.tooltipLines.elementAt(i), lineX + 5, boxY + i * 15, 0, anchor);
            }

            // The tooltip is drawn about 100 times after setTooltip and then its lines are
            // cleared.
            ++this.tooltipTimer;
            if (this.tooltipTimer > 100) {
                this.tooltipLines.removeAllElements();
            }
        }

    }

    /**
     * Fixed layout: a 33-pixel avatar square, then a framed box to its right with the short name
     * and Mcoin amount. Any tooltip always opens to the right at x+33.
     */
    public final void drawCompactCard(Graphics g, int x, int y, int anchor) {
        g.setColor(6584236);
        g.fillRect(x, y, 33, 33);
        GameImages.getInstance().drawAvatarIcon(g, this.iconId <= 0 ? 0 : this.iconId, x, y + 1, 0);
        TextBox2.fillFramedRect(g, x + 32, y + 2, 53, 30, 1, 5348813, 3169657);
        TextRenderer.drawSmallText(g, this.shortName, x + 35, y + 5, 0, 20);
        TextRenderer.drawText(g, "" + this.amounts[2], x + 35, y + 18, 20);
        if (this.tooltipLines.size() > 0) {
            int boxHeight = 15 * this.tooltipLines.size();
            int boxY = y - 5;
            int boxX = x + 33;
            int lineX = x + 30;
            TextBox2.fillFramedRect(g, boxX, boxY, 80, boxHeight, 1, 16777215, 7519981);
            int count = this.tooltipLines.size();

            for (int i = 0; i < count; ++i) {
                TextRenderer.drawSmallText(g, (String) this.tooltipLines.elementAt(i), lineX + 5, boxY + i * 15, 0, 0);
            }

            ++this.tooltipTimer;
            if (this.tooltipTimer > 100) {
                this.tooltipLines.removeAllElements();
            }
        }

    }

    /**
     * Shows the full label, and it takes the disabled flag as an argument rather than reading
     * isDisabled. The tooltip sits above the card, ending at y, unless position is 2, when it
     * starts at y and moves 37 pixels right. It clears after about 50 draws instead of 100.
     */
    public final void drawCard(Graphics g, int x, int y, int position, boolean disabled) {
        GameImages.getInstance().drawAvatarIcon(g, this.iconId, x + 6, y + 2, 0);
        int textX = x + 20 + 6;
        TextRenderer.drawText(g, this.label, textX, y + 30 + 2, 3801118, 1);
        TextRenderer.drawText(g, this.amounts[CURRENCY_MCOIN] + "", textX, y + 30 + 16, 1);
        if (this.isHighlighted) {
            GameImages.getInstance().tickButton.drawFrame(0, x + 5, y - 25, 0, g);
        } else if (this.isActive && !disabled) {
            GameImages.getInstance().tickButton.drawFrame(1, x + 5, y - 25, 0, g);
        }

        if (this.tooltipLines.size() > 0) {
            int boxHeight = 15 * this.tooltipLines.size();
            int boxY = y - boxHeight;
            if (position == 2) {
                boxY = y;
                x += 37;
            }

            TextBox2.fillFramedRect(g, x, boxY, 80, boxHeight, 1, 16777215, 7519981);
            int count = this.tooltipLines.size();

            for (int i = 0; i < count; ++i) {
                TextRenderer.drawSmallText(g, (String) this.tooltipLines.elementAt(i), x + 5, boxY + i * 15, 0, 20);
            }

            ++this.tooltipTimer;
            if (this.tooltipTimer > 50) {
                this.tooltipLines.removeAllElements();
            }
        }

    }
}
