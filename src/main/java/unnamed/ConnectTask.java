/*
 * Meant to run as a Runnable that connects a SocketClient to url, filling in its connection, both
 * streams and connect time, then starting the client's receive thread and its send worker on a new
 * thread.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Opens the socket, then starts the receive loop and the send thread. A failure is passed to
 * the listener.
 */
final class ConnectTask implements Runnable {
    private final SocketClient client;
    private final String url;

    ConnectTask(SocketClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public final void run() {
        try {
            SocketConnection sc = (this.client.sc = (SocketConnection) Connector.open(this.url));
            this.client.dos = sc.openDataOutputStream();
            this.client.dis = sc.openDataInputStream();
            this.client.connectTime = System.currentTimeMillis();
            // isConnected becomes true only after both streams are open, so a failure at any
            // earlier step leaves it unset.
            this.client.isConnected = true;
            this.client.receiveThread = new Thread(new ReceiveLoop(this.client));
            this.client.receiveThread.start();
            // Unlike the receive thread, this thread is not stored on the client.
            new Thread(this.client.sendWorker).start();
        } catch (Exception e) {
            e.printStackTrace();
            this.client.close();
            if (this.client.listener != null) {
                this.client.listener.onConnectError();
            }
        }
    }
}
