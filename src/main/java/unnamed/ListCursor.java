package unnamed;

/** The list screen under the name the farm screen uses for it. */
final class ListCursor {
    static InventoryScreen getInstance() {
        return InventoryScreen.getInstance();
    }
}
