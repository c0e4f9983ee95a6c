/*
 * Wraps a one-byte message type with either a data output stream that collects bytes to send or a
 * data input stream over a received byte array. The int constructor sets up writing and the
 * package-private one sets up reading. Callers write through getDataOutput and then take
 * toByteArray, or read through getDataInput, and call closeStreams when done.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteStreamHolder {
    public byte type;
    private ByteArrayOutputStream byteOut = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream byteIn = null;
    private DataInputStream dataIn = null;

    public ByteStreamHolder(int type) {
        // Keeps only the low 8 bits, so a type of 300 is stored as 44.
        this.type = (byte) type;
        this.byteOut = new ByteArrayOutputStream();
        this.dataOut = new DataOutputStream(this.byteOut);
    }

    public ByteStreamHolder() {
    }

    ByteStreamHolder(byte type, byte[] data) {
        this.type = type;
        this.byteIn = new ByteArrayInputStream(data);
        this.dataIn = new DataInputStream(this.byteIn);
    }

    public final byte[] toByteArray() {
        // Only holders made with the int constructor have byteOut; the other constructors leave it
        // null.
        return this.byteOut.toByteArray();
    }

    public final DataInputStream getDataInput() {
        return this.dataIn;
    }

    public final DataOutputStream getDataOutput() {
        return this.dataOut;
    }

    public final void closeStreams() {
        try {
            if (this.dataIn != null) {
                this.dataIn.close();
            }
            if (this.dataOut != null) {
                this.dataOut.close();
            }
        } catch (IOException e) {
        }
    }
}
