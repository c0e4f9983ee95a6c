package unnamed;

/**
 * Receives what ReceiveLoop reads from the server.
 */
public interface MessageListener {
    /**
     * Called for each message ReceiveLoop reads from the server.
     */
    void handle(ByteStreamHolder message);

    /** The open connection dropped. */
    void onConnectionLost();

    /** The connection could not be made, or dropped at once. */
    void onConnectError();
}
