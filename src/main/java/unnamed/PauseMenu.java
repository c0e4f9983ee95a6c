package unnamed;

/**
 * A screen that can be paused; resuming marks it and starts it again.
 */
abstract class PauseMenu {
    /**
     * Marks the screen as resumed; subclasses run it again in start().
     */
    boolean resumed;

    abstract void start();
}
