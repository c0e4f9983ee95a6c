package unnamed;

import main.GameCanvas;

/**
 * Removes the selected friend: the server is told and the entry leaves the list.
 */
final class DeleteItemAction implements Action {
    DeleteItemAction(ManageListMenuAction menu) {
    }

    public final void perform() {
        GameItem selected = (GameItem) InventoryScreen.getInstance().getSelectedItem();
        // Null when nothing is selected, as with an empty friend list.
        if (selected == null) {
            GameCanvas.showMessage("Không có bạn bè");
            return;
        }
        // The server is told before the local copies change.
        PacketSender.getInstance().sendRemoveFriend(selected.id);
        // The cached list may not be loaded; the screen entry is removed either way.
        if (GameData.getInstance().friendList != null) {
            GameData.getInstance().friendList.removeElement(selected);
        }
        InventoryScreen.getInstance().removeItem(selected);
    }
}
