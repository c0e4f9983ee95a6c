package unnamed;

/**
 * Takes the line typed in the shared chat input (ChatMenu) and sends it.
 */
public interface ChatLog {
    /**
     * Gets the whole line exactly as typed; sending it is up to the implementer.
     */
    void submit(String content);
}
