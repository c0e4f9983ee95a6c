package unnamed;

import main.GameCanvas;

/**
 * The room list of the game chosen in the lobby, drawn like the table list; choosing a room asks
 * the server for its tables.
 */
public final class ItemListScreen extends ListMenuScreen implements Action {
    private static ItemListScreen instance;

    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    private ItemListScreen() {
        // The screen is its own Chọn action.
        this.centerCommand = new Button("Chọn", this);
    }

    /**
     * Asks for the rooms of the game in gameType, which the server was told when it was chosen.
     */
    public static void reloadData() {
        PacketSender.getInstance().requestRooms();
    }

    public final void perform() {
        GameCanvas.showWaiting("Xin chờ");
        // The list's items are BoardPlayerItem; the id goes out as a byte, so it must fit -128 to
        // 127.
        PacketSender.getInstance().requestTables((byte) ((BoardPlayerItem) getSelectedItem()).id);
    }
}
