package unnamed;

/**
 * Sends the selected inventory item's label and type as the chosen crop.
 */
final class ConfirmCropTask implements Action {
    ConfirmCropTask(PlayerMenuAction action) {
    }

    @Override
    public final void perform() {
        // Assumes the selection is a GameItem; any other type fails the cast.
        GameItem item = (GameItem) InventoryScreen.getInstance().getSelectedItem();
        PacketSender.getInstance().sendVisitByName(item.label, item.typeId);
    }
}
