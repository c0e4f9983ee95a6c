package unnamed;

/**
 * The phone network the player pays through; top-up options are read only once it is known.
 */
final class NetworkProvider {
    /**
     * One value shared by all screens as a static; it starts at 0.
     */
    static int selected = 0;
}
