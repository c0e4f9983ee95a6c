/*
 * Checks the client's socket classes against a ServerSocket that the test answers by hand. The
 * first test shows that requests wait for the key message -27, that -27 may arrive in pieces, and
 * that both directions are then XORed with the chained key, using the positions kept here. It also
 * checks that frames split across writes are rebuilt for the listener. The second test shows that
 * a refused connection, or one closed at once, reaches onConnectError, while one dropped later
 * reaches onConnectionLost.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import org.junit.Test;
import unnamed.ByteStreamHolder;
import unnamed.MessageListener;
import unnamed.PacketSender;
import unnamed.SocketClient;

/**
 * The client's own socket classes against a plain server socket held here: framing, the rolling
 * key sent in message -27, the wire order of login and register, and a connection that fails or
 * drops.
 */
public class SocketTest {
    /** Keeps what the client hands its listener. */
    static final class Recorder implements MessageListener {
        final Vector messages = new Vector();
        /**
         * volatile, because the client's callbacks set it while the waits poll it from the test
         * thread.
         */
        volatile String ended;

        public void handle(ByteStreamHolder message) {
            messages.addElement(message);
        }

        public void onConnectionLost() {
            ended = "lost";
        }

        public void onConnectError() {
            ended = "error";
        }
    }

    private static ServerSocket listen() throws IOException {
        // Port 0 takes any free port on loopback, and callers read it back with getLocalPort.
        return new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    }

    /**
     * The same chained key and separate read and send positions as the client, rolled with modulo
     * over the key length.
     */
    private byte[] key;
    private int readPos;
    private int sendPos;

    private byte xor(byte b, boolean reading) {
        byte r = (byte) (b ^ key[reading ? readPos : sendPos]);
        if (reading) {
            readPos = (readPos + 1) % key.length;
        } else {
            sendPos = (sendPos + 1) % key.length;
        }
        return r;
    }

    /** Reads one frame the client wrote, decoded with the key; its type is checked. */
    private DataInputStream readFrame(DataInputStream in, int type) throws IOException {
        // The type is decoded first, and each step of xor advances readPos, so the three header
        // bytes and the payload are decoded in wire order.
        assertEquals(type, xor(in.readByte(), true));
        int len = (xor(in.readByte(), true) & 255) << 8 | xor(in.readByte(), true) & 255;
        byte[] data = new byte[len];
        in.readFully(data);
        for (int i = 0; i < len; i++) {
            data[i] = xor(data[i], true);
        }
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    /** Writes an encrypted frame in three pieces, pausing between them. */
    private void writeSplit(OutputStream out, int type, byte[] data) throws Exception {
        // The frame is built plain and XORed whole before it is cut, so the key runs across the
        // cuts.
        byte[] frame = new byte[data.length + 3];
        frame[0] = (byte) type;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        for (int i = 0; i < frame.length; i++) {
            frame[i] = xor(frame[i], false);
        }
        // The pieces are 1 byte, then 4, then the rest: for "Xin chào" (11 payload bytes, 14 in
        // the frame) they are 1, 4 and 9 bytes.
        int[] cuts = {0, 1, 5, frame.length};
        for (int i = 0; i + 1 < cuts.length; i++) {
            out.write(frame, cuts[i], cuts[i + 1] - cuts[i]);
            out.flush();
            Thread.sleep(100);
        }
    }

    @Test
    public void requestsWaitForTheKeyThenBothWaysAreEncrypted() throws Exception {
        ServerSocket listener = listen();
        final Recorder recorder = new Recorder();
        SocketClient.getInstance().setListener(recorder);
        SocketClient.getInstance().connect("127.0.0.1", listener.getLocalPort());
        Socket socket = listener.accept();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();

        PacketSender.getInstance().sendLogin("lan", "secret", "1.0", "ref");
        // With no key sent yet, any byte within 400 ms means a request left early.
        socket.setSoTimeout(400);
        try {
            in.readByte();
            throw new AssertionError("a request went out before the key");
        } catch (SocketTimeoutException expected) {
        }
        socket.setSoTimeout(5000);

        // The key message, plain and split: its length byte, then bytes each chained to the one
        // before.
        byte[] raw = {0x35, (byte) 0x9c, 0x07};
        // The plain -27 frame declares a 4-byte payload (the count byte 3 and three key bytes) but
        // sends only the first key byte, so the client must wait for the rest.
        out.write(new byte[] {-27, 0, 4, 3, raw[0]});
        out.flush();
        Thread.sleep(100);
        out.write(raw, 1, 2);
        out.flush();
        key = new byte[] {raw[0], (byte) (raw[1] ^ raw[0]), (byte) (raw[2] ^ raw[1] ^ raw[0])};

        // The login queued before the key now arrives as the first encrypted frame, at key
        // position 0.
        DataInputStream login = readFrame(in, -1);
        assertEquals("lan", login.readUTF());
        assertEquals("secret", login.readUTF());
        assertEquals("1.0", login.readUTF());
        assertEquals("ref", login.readUTF());

        // Register as the stand-in reads it: name, password, version, gender, refcode.
        PacketSender.getInstance().sendRegister("hoa", "pw", "Nữ", "1.0", "ref");
        // sendRegister takes gender before version, but the wire order puts version first.
        DataInputStream register = readFrame(in, -58);
        assertEquals("hoa", register.readUTF());
        assertEquals("pw", register.readUTF());
        assertEquals("1.0", register.readUTF());
        assertEquals("Nữ", register.readUTF());
        assertEquals("ref", register.readUTF());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF("Xin chào");
        writeSplit(out, -50, bytes.toByteArray());
        // The payload bytes 0, 0, 4, 210 read back as the big-endian int 4*256+210 = 1234.
        writeSplit(out, 9, new byte[] {0, 0, 4, (byte) 210});
        ClientHarness.waitFor("two messages", new ClientHarness.Condition() {
            public boolean holds() {
                return recorder.messages.size() == 2;
            }
        });
        ByteStreamHolder text = (ByteStreamHolder) recorder.messages.elementAt(0);
        assertEquals(-50, text.type);
        assertEquals("Xin chào", text.getDataInput().readUTF());
        ByteStreamHolder second = (ByteStreamHolder) recorder.messages.elementAt(1);
        assertEquals(9, second.type);
        assertEquals(1234, second.getDataInput().readInt());
        // No end callback fires while the socket is still open.
        assertNull(recorder.ended);
        socket.close();
        listener.close();
    }

    @Test
    public void failedOrDroppedConnectionsReachTheListener() throws Exception {
        // Closing the listener frees the port, so the connect is refused.
        ServerSocket closed = listen();
        int port = closed.getLocalPort();
        closed.close();
        final Recorder refused = new Recorder();
        SocketClient a = new SocketClient();
        a.setListener(refused);
        a.connect("127.0.0.1", port);
        ClientHarness.waitFor("the refused connection", new ClientHarness.Condition() {
            public boolean holds() {
                return "error".equals(refused.ended);
            }
        });

        ServerSocket listener = listen();
        final Recorder atOnce = new Recorder();
        SocketClient b = new SocketClient();
        b.setListener(atOnce);
        b.connect("127.0.0.1", listener.getLocalPort());
        // Accepting and closing at once is reported as a connect error.
        listener.accept().close();
        ClientHarness.waitFor("the connection dropped at once", new ClientHarness.Condition() {
            public boolean holds() {
                return "error".equals(atOnce.ended);
            }
        });

        // Dropped after more than half a second: the connection is lost, not refused.
        final Recorder later = new Recorder();
        SocketClient c = new SocketClient();
        c.setListener(later);
        c.connect("127.0.0.1", listener.getLocalPort());
        Socket socket = listener.accept();
        // 700 ms passes the half second after which a drop counts as a lost connection.
        Thread.sleep(700);
        assertNull(later.ended);
        socket.close();
        ClientHarness.waitFor("the lost connection", new ClientHarness.Condition() {
            public boolean holds() {
                return "lost".equals(later.ended);
            }
        });
        assertEquals(false, c.isConnected());
        listener.close();
    }
}
