package unnamed;

/** The storage screen under the name the farm screen uses for it. */
final class GameController {
    static StorageScreen getInstance() {
        return StorageScreen.getInstance();
    }
}
