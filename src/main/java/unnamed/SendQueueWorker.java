package unnamed;

import java.util.Vector;

/**
 * Writes queued packets in order on its own thread while the client is connected. Packets wait
 * until the server's key has arrived, so every packet goes out encrypted.
 */
final class SendQueueWorker implements Runnable {
    private final SocketClient client;
    private final Vector queue = new Vector();

    SendQueueWorker(SocketClient client) {
        this.client = client;
    }

    /**
     * Shares the lock with the worker loop; notifyAll wakes it without waiting out the 100 ms.
     */
    public final synchronized void enqueue(ByteStreamHolder packet) {
        this.queue.addElement(packet);
        notifyAll();
    }

    public final void run() {
        while (this.client.isConnected()) {
            ByteStreamHolder packet;
            synchronized (this) {
                // Waits at most 100 ms, so a dropped connection or an arriving key is noticed even
                // without a notify.
                if (this.queue.isEmpty() || !this.client.isEncrypted) {
                    try {
                        wait(100L);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                packet = (ByteStreamHolder) this.queue.elementAt(0);
                this.queue.removeElementAt(0);
            }
            // Written outside the lock, so a slow write does not block enqueue.
            this.client.writePacket(packet);
        }
    }
}
