package unnamed;

/**
 * Something running that a stop command ends.
 */
interface ServiceHost {
    /**
     * Each host decides what ending its own work means.
     */
    void stop();
}
