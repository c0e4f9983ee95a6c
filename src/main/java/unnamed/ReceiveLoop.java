/*
 * A background reader for a socket client. Each message is a type byte, a two-byte big-endian
 * length and that many payload bytes, all passed through SocketClient.decode once the client is
 * marked encrypted. A message of type -27 installs a new key and turns decoding on; every other
 * message is wrapped in a ByteStreamHolder and handed to the client's listener. When reading stops
 * for any reason, a client still flagged as connected reports the loss to its listener and is
 * closed.
 */
package unnamed;

import java.io.IOException;

final class ReceiveLoop implements Runnable {
    
    private final SocketClient client;

    ReceiveLoop(SocketClient client) {
        this.client = client;
    }

    public final void run() {
        try {
            while (this.client.isConnected()) {
                byte type = this.client.dis.readByte();
                if (this.client.isEncrypted) {
                    type = SocketClient.decode(this.client, type);
                }
                int len;
                if (this.client.isEncrypted) {
                    byte b1 = this.client.dis.readByte();
                    byte b2 = this.client.dis.readByte();
                    // The & 255 masks stop sign extension; decoded bytes 0x01 and 0x2C give (1 <<
                    // 8) | 44 = 300.
                    len = (SocketClient.decode(this.client, b1) & 255) << 8
                            | SocketClient.decode(this.client, b2) & 255;
                } else {
                    len = this.client.dis.readUnsignedShort();
                }
                byte[] data = new byte[len];
                int count = 0;
                int total = 0;
                // Reads until the payload is full or the stream ends (-1); on an early end, the
                // unread tail of data stays zero.
                while (count != -1 && total < data.length) {
                    count = this.client.dis.read(data, total, data.length - total);
                    if (count > 0) {
                        total += count;
                    }
                }
                // Counts the payload bytes actually read plus a fixed 5 per message.
                this.client.bytesRead += total + 5;
                if (this.client.isEncrypted) {
                    // The payload is decoded byte by byte, after the three header bytes, in the
                    // order the bytes arrived.
                    for (int i = 0; i < data.length; i++) {
                        data[i] = SocketClient.decode(this.client, data[i]);
                    }
                }
                ByteStreamHolder stream = new ByteStreamHolder(type, data);
                // A failure while handling one message is printed and the loop goes on to the next
                // message.
                try {
                    if (stream.type == -27) { // Key type
                        this.readKey(stream);
                        // The key message is consumed here and never reaches the listener.
                        continue;
                    }
                    this.client.listener.handle(stream);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        if (this.client.isConnected) {
            if (this.client.listener != null) {
                // A drop more than 500 ms after connectTime is reported as a lost connection; an
                // earlier one is reported as a connect error.
                if (System.currentTimeMillis() - this.client.connectTime > 500L) {
                    this.client.listener.onConnectionLost();
                } else {
                    this.client.listener.onConnectError();
                }
            }
            if (this.client.sc != null) {
                this.client.close();
            }
        }
    }

    private void readKey(ByteStreamHolder data) throws IOException {
        // Reads a one-byte count followed by that many key bytes.
        byte len = data.getDataInput().readByte();
        this.client.key = new byte[len];
        for (int i = 0; i < len; i++) {
            this.client.key[i] = data.getDataInput().readByte();
        }
        // Turns the key into running XORs: each byte is XORed with the already-updated byte before
        // it, so {1, 2, 4} becomes {1, 3, 7}.
        for (int i = 0, end = this.client.key.length - 1; i < end; i++) {
            byte[] key = this.client.key;
            key[i + 1] ^= key[i];
        }
        // Set only after the whole key is stored, so the key message itself is read undecoded.
        this.client.isEncrypted = true;
    }
}
