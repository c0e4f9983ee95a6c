/*
 * Takes the item selected in InventoryScreen as a GameItem and, if there is one, passes it to
 * ChatPanel.showInfo.
 */
package unnamed;

/**
 * Shows the details of the selected friend.
 */
final class ViewInfoAction implements Action {
    ViewInfoAction(ManageListMenuAction menu) {
    }

    public final void perform() {
        GameItem selected = (GameItem) InventoryScreen.getInstance().getSelectedItem();
        if (selected != null) {
            ChatPanel.getInstance().showInfo(selected);
        }
    }
}
