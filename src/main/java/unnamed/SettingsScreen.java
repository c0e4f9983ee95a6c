package unnamed;

/**
 * A scrolling panel that a reset command closes, scrolls back to the top and hides.
 */
abstract class SettingsScreen {
    int scrollOffset;
    boolean visible;

    /**
     * Each panel supplies its own closing; the fields are left for the caller to change.
     */
    abstract void close();
}
