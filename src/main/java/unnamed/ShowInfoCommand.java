/*
 * Shows chat-panel info for the inventory's selected item, or a message when nothing is selected.
 * Nothing happens when the inventory is empty.
 */
package unnamed;

import main.GameCanvas;

final class ShowInfoCommand implements Action {

    ShowInfoCommand(PlayerActionMenu playerActionMenu) {
    }

    @Override
    public final void perform() {
        if (InventoryScreen.getInstance().getItemCount() > 0) {
            // reset runs before the selection is read, so the item shown is whatever reset leaves
            // selected.
            InventoryScreen.getInstance().reset();
            final GameItem selectedItem = (GameItem) InventoryScreen
                    .getInstance().getSelectedItem();
            if (selectedItem != null) {
                ChatPanel.getInstance().showInfo(selectedItem);
            } else {
                GameCanvas.showMessage("Không có thông tin");
            }
        }
    }
}
