/*
 * Shows one player's details in a panel drawn over whatever screen was current, and getInstance
 * hands out one lazily made instance. showInfo records that screen as the parent, sets the soft
 * keys, builds the wrapped text with refresh and then shows the panel. update and paint first hand
 * off to the parent, so the screen beneath keeps running and stays visible, then draw the panel on
 * top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Panel with a player's details over the current screen. On the player's own details the right
 * soft key sets whether friend invitations are taken.
 */
public class ChatPanel extends BaseScreen {
    private static ChatPanel instance;
    GameItem item;
    private String[] lines = new String[0];
    private Button closeButton;
    private Button friendButton;

    public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel();
        }
        return instance;
    }

    public ChatPanel() {
        this.closeButton = new Button("Đóng", new PanelAction(this));
        this.friendButton = new Button("Kết bạn", new AddFriendCommand(this));
    }

    public final void showInfo(GameItem item) {
        this.item = item;
        // The parent is kept only when coming from another screen; calling showInfo while the
        // panel is showing would otherwise make it its own parent, and update and paint would call
        // themselves without end.
        if (GameCanvas.currentScreen != this) {
            this.parent = GameCanvas.currentScreen;
        }
        this.leftCommand = this.closeButton;
        // The right key is offered only when the record shown is the player's own.
        this.rightCommand = item.id == MainMidlet.m_myPlayerInfo.id ? this.friendButton : null;
        this.refresh();
        super.onShow();
    }

    /** Rebuilds the text lines from the player record. */
    public final void refresh() {
        GameItem p = this.item;
        StringBuffer text = new StringBuffer();
        text.append(p.label).append("\nCấp độ: ").append(p.level);
        text.append("\nGold: ").append(p.getCurrency(0)).append("\nXu: ").append(p.getCurrency(1));
        if (p.subtitle.length() > 0) {
            text.append('\n').append(p.subtitle);
        }
        if (p.description.length() > 0) {
            text.append('\n').append(p.description);
        }
        if (p.id == MainMidlet.m_myPlayerInfo.id) {
            // Status 1 picks the first text; any other value picks the second.
            text.append(p.addFriendStatus == 1 ? "\nKhông nhận lời mời kết bạn" : "\nNhận lời mời kết bạn");
        }
        this.panelWidth = GameCanvas.maxDialogWidth;
        this.lines = TextRenderer.font.wrap(text.toString(), this.panelWidth - 20);
        // The height fits the wrapped rows plus 35 pixels for the title and margins: 4 rows at
        // lineHeight 12 give 48 + 35 = 83.
        this.panelHeight = this.lines.length * lineHeight + 35;
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        // Centres the panel in the space above the soft key bar rather than on the whole screen.
        this.panelY = (GameCanvas.screenHeight - GameCanvas.softKeyHeight - this.panelHeight) / 2;
    }

    public final void hide() {
        this.leftCommand = null;
        this.rightCommand = null;
        this.onExit();
    }

    public final void update() {
        this.parent.update();
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        // Moves the origin back to the screen corner, since the parent's paint may leave the
        // Graphics translated and the panel uses screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        TextBox2.drawRoundPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        TextRenderer.drawText(g, "Thông tin", GameCanvas.centerX, this.panelY + 5, 0xFF0000, 1);
        // Text rows start 25 pixels down, below the title drawn at 5.
        int lineY = this.panelY + 25;
        for (int i = 0; i < this.lines.length; i++) {
            TextRenderer.drawText(g, this.lines[i], this.panelX + 10, lineY, 0xFFFF00, 0);
            lineY += lineHeight;
        }
        super.paint(g);
    }
}
