/*
 * A single shared table screen with four seats that becomes the current screen whenever a table is
 * set up on it. Painting works in full-screen coordinates and draws, in order, the table image,
 * the title banner, each occupied seat's label, the bet value, and then whatever the GameTable
 * base paints.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The four-seat Tiến lên table: seats, ready, start, chat and leaving work as at every table.
 */
public final class TurnBattleScreen extends GameTable {
    private static TurnBattleScreen instance;

    public static TurnBattleScreen getInstance() {
        if (instance == null) {
            instance = new TurnBattleScreen();
        }
        return instance;
    }

    /**
     * Clears the image and seat references of the current instance, then drops it, so the next
     * getInstance builds a new table.
     */
    public static void reset() {
        if (instance != null) {
            instance.tableImage = null;
            instance.seats = null;
            instance.seatViews = null;
        }
        instance = null;
    }

    private TurnBattleScreen() {
        super(4);
    }

    public final void initTable(byte roomId, byte tableId, Vector players, int ownerId, int bet, String roomName, String tableName) {
        super.initTable(roomId, tableId, players, ownerId, bet, roomName, tableName);
        GameCanvas.currentScreen = this;
    }

    /**
     * Seats 0 and 1 sit at the top, 2 and 3 above the soft keys; even seats on the left.
     */
    public final void paint(Graphics g) {
        // Undoes any translation left on the Graphics, such as a scroll offset, so the drawing
        // below is placed in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.drawImage(this.tableImage, 0, 0, 0);
        drawTitleBanner(g, this.tableTitle, GameCanvas.screenWidth > 160 ? GameCanvas.screenWidth - 40 : GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int i = 0; i < this.seats.length; i++) {
            GameItem player = this.seats[i];
            // Seats that are null or hold id -1 are treated as empty and are not drawn.
            if (player != null && player.id != -1) {
                // Anchor 4 is Graphics.LEFT and 8 is Graphics.RIGHT, so right-hand labels end 2
                // pixels from the screen edge. For example, seat 3 is drawn on the right at the
                // lower position.
                player.drawLabel(g, i % 2 == 0 ? 2 : GameCanvas.screenWidth - 2, i / 2 == 0 ? 20 : GameCanvas.screenHeight - GameCanvas.softKeyHeight - 40, i % 2 == 0 ? 4 : 8);
            }
        }
        TextBox2.drawLabel(g, GameCanvas.screenWidth - 10, GameCanvas.centerY, "" + this.currentBet);
        super.paint(g);
    }
}
