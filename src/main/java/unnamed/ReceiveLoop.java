package unnamed;

import java.io.IOException;

final class ReceiveLoop implements Runnable {
    
    private final SocketClient connection;

    ReceiveLoop(SocketClient conn) {
        this.connection = conn;
    }

    public final void run() {
        try {
            while (this.connection.isConnected()) {
                byte type = this.connection.dis.readByte();
                if (this.connection.isSendEncrypted) {
                    type = SocketClient.encodeByte(this.connection, type);
                }
                int len;
                if (this.connection.isSendEncrypted) {
                    byte b1 = this.connection.dis.readByte();
                    byte b2 = this.connection.dis.readByte();
                    len = (SocketClient.encodeByte(this.connection, b1) & 255) << 8
                            | SocketClient.encodeByte(this.connection, b2) & 255;
                } else {
                    len = this.connection.dis.readUnsignedShort();
                }
                byte[] data = new byte[len];
                int touu = 0;
                int total = 0;
                while (touu != -1 && total < data.length) {
                    touu = this.connection.dis.read(data, total, data.length - total);
                    if (touu > 0) {
                        total += touu;
                    }
                }
                this.connection.readByte += total + 5;
                int totalBytes = SocketClient.getInstance().readByte
                        + SocketClient.getInstance().sendByte;
                new StringBuffer().append(totalBytes / 1024)
                        .append(".")
                        .append(totalBytes % 1024 / 1024)
                        .append("Kb").toString();
                if (this.connection.isSendEncrypted) {
                    for (int i = 0; i < data.length; i++) {
                        data[i] = SocketClient.encodeByte(this.connection, data[i]);
                    }
                }
                ByteStreamHolder stream = new ByteStreamHolder(type, data);
                if (stream == null) {
                    break;
                }
                try {
                    if (stream.type == -27) { // Key type
                        this.readKey(stream);
                        continue;
                    }
                    this.connection.wfr.handle(stream);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        if (this.connection.isConnected) {
            if (this.connection.wfr != null) {
                if (System.currentTimeMillis() - this.connection.lastTime > 500L) {
                    this.connection.wfr.onConnectionLost();
                } else {
                    this.connection.wfr.onConnectError();
                }
            }
            if (SocketClient.getConnection(this.connection) != null) {
                SocketClient.closeQuietly(this.connection);
            }
        }
    }

    private void readKey(ByteStreamHolder data) throws IOException {
        byte len = data.getDataInput().readByte();
        this.connection.key = new byte[len];
        for (int i = 0; i < len; i++) {
            this.connection.key[i] = data.getDataInput().readByte();
        }
        for (int i = 0, end = this.connection.key.length - 1; i < end; i++) {
            byte[] key = this.connection.key;
            key[i + 1] ^= key[i];
        }
        this.connection.isSendEncrypted = true;
    }
}
