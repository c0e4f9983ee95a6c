/*
 * Looks up the local player's id in the ranking list chosen by the farm screen's current board and
 * selects the matching row in the inventory screen. When no row matches, it shows a message
 * instead.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Moves the ranking list to the player's own row.
 */
final class OpenItemAction implements Action {
    private final ProfileMenuAction menu;

    OpenItemAction(ProfileMenuAction menu) {
        this.menu = menu;
    }

    public final void perform() {
        GameData data = GameData.getInstance();
        // One list per board, in the order of FarmScreen.rankingBoard.
        Vector[] boards = new Vector[] {data.levelRanking, data.landlordRanking, data.tycoonRanking, data.masterRanking, data.eventRanking};
        int group = this.menu.farm.rankingBoard;
        // A board index outside 0 to 4 gives no list, so the loop is skipped and the not-ranked
        // message shows.
        Vector list = group >= 0 && group < boards.length ? boards[group] : null;
        for (int i = 0; list != null && i < list.size(); i++) {
            if (((GameItem) list.elementAt(i)).id == MainMidlet.m_myPlayerInfo.id) {
                // The first matching index i becomes the selection.
                InventoryScreen.getInstance().select(i);
                return;
            }
        }
        GameCanvas.showMessage("Bạn chưa có tên trong bảng xếp hạng");
    }
}
