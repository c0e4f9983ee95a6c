/*
 * A singleton overlay that shows a quest. show stores the title, requirement rows and reward
 * items, builds the reward line, remembers the screen beneath as parent and sets the soft keys.
 * update and paint go to that parent first, so the screen beneath keeps running and is drawn under
 * the panel. close clears all three soft keys before onExit.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A quest over the current screen: its requirements with progress, then its rewards.
 */
public final class ManageListMenu extends BaseScreen {
    private static ManageListMenu instance;
    private String title = "";
    private Vector requirements = new Vector();
    private Vector items = new Vector();
    private String rewardText = "";
    private Button closeButton;

    public static ManageListMenu getInstance() {
        if (instance == null) {
            instance = new ManageListMenu();
        }
        return instance;
    }

    public ManageListMenu() {
        this.closeButton = new Button("Đóng", new CloseQuestAction(this));
    }

    /**
     * The three amounts are the Gold, Xu and experience rewards; leftButton and actionButton may be
     * null.
     */
    public final void show(String title, Vector requirements, Vector items, int gold, int xu, int experience, Button leftButton, Button actionButton) {
        this.title = title;
        // Null lists become empty, so paint can loop without checks.
        this.requirements = requirements != null ? requirements : new Vector();
        this.items = items != null ? items : new Vector();
        StringBuffer text = new StringBuffer("Phần thưởng:");
        // An amount of zero or less is left out: gold 100, xu 0 and experience 50 give "Phần
        // thưởng: 100 Gold 50 Kinh nghiệm".
        if (gold > 0) {
            text.append(" ").append(gold).append(" Gold");
        }
        if (xu > 0) {
            text.append(" ").append(xu).append(" Xu");
        }
        if (experience > 0) {
            text.append(" ").append(experience).append(" Kinh nghiệm");
        }
        this.rewardText = text.toString();
        // Keeping the old parent when shown again over itself stops update and paint from calling
        // back into this screen.
        if (GameCanvas.currentScreen != this) {
            this.parent = GameCanvas.currentScreen;
        }
        // Đóng takes the left key when the quest has no button of its own there.
        this.leftCommand = leftButton != null ? leftButton : this.closeButton;
        // When the quest has a left button of its own, Đóng moves to the centre key; otherwise the
        // centre key stays empty.
        this.centerCommand = leftButton != null ? this.closeButton : null;
        this.rightCommand = actionButton;
        // Screens wider than 160 pixels get a 10-pixel margin on each side; narrower ones use the
        // full width.
        this.panelWidth = GameCanvas.screenWidth > 160 ? GameCanvas.screenWidth - 20 : GameCanvas.screenWidth;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelY = 5;
        // With panelY at 5, the panel's bottom stops 5 pixels above the soft key bar.
        this.panelHeight = GameCanvas.screenHeight - GameCanvas.softKeyHeight - 10;
        GameCanvas.closeDialog();
        super.onShow();
    }

    public final void close() {
        this.leftCommand = null;
        this.centerCommand = null;
        this.rightCommand = null;
        this.onExit();
    }

    public final void update() {
        this.parent.update();
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        // Any translation left by the parent is undone, so the panel is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, this.title, GameCanvas.centerX, this.panelY + 8, 0xFF0000, 1);
        int rowY = this.panelY + 25;
        int rowWidth = this.panelWidth - 20;
        for (int i = 0; i < this.requirements.size(); i++) {
            ((UiElement) this.requirements.elementAt(i)).drawIn(g, this.panelX + 10, rowY, rowWidth, 36);
            // Each requirement row is 36 pixels high, with a 4-pixel gap below.
            rowY += 40;
        }
        String[] lines = TextRenderer.font.wrap(this.rewardText, rowWidth);
        for (int i = 0; i < lines.length; i++) {
            TextRenderer.drawText(g, lines[i], this.panelX + 10, rowY, 0xFFFF00, 0);
            rowY += lineHeight;
        }
        // Reward items go in one row, 45 pixels apart, each with its count drawn to its right.
        int iconX = this.panelX + 25;
        for (int i = 0; i < this.items.size(); i++) {
            ItemSlot item = (ItemSlot) this.items.elementAt(i);
            item.drawAt(g, iconX, rowY + 15);
            TextRenderer.drawText(g, "x" + item.quantity, iconX + 15, rowY + 20, 0xFFFFFF, 0);
            iconX += 45;
        }
        super.paint(g);
    }
}
