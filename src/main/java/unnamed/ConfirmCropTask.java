package unnamed;

/**
 * Visits the farm of the selected player, asked for by the player's name and type.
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
