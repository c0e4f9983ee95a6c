package unnamed;

final class SelectItemAction implements Action {
    private final FarmScreen farm;
    private final ItemSlot item;

    SelectItemAction(InventoryMenuAction owner, OwnedItem item) {
        // Only the farm is kept; the item is held as a plain ItemSlot.
        this.farm = owner.owner;
        this.item = item;
    }

    /**
     * Holds the chosen item; the next action on a plot uses it.
     */
    public final void perform() {
        // Nothing is sent here; only the farm's held item changes.
        this.farm.selectedItem = this.item;
    }
}
