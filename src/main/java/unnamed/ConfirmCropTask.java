package unnamed;

/**
 * Sends the selected inventory item's label and type as the chosen crop.
 */
final class ConfirmCropTask implements Action {
    ConfirmCropTask(PlayerMenuAction action) {
    }

    @Override
    public final void run() {
        // Assumes the selection is a GameItem; any other type fails the cast.
        GameItem item = (GameItem) InventoryScreen.getInstance().getSelectedItem();
        PacketSender.getInstance().sendSelection(item.label, item.typeId);
    }
}
