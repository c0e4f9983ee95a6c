/*
 * Holds the single game socket. connect starts a ConnectTask thread for a socket URL, and packets
 * passed to accept are queued on SendQueueWorker before writePacket frames them. Each frame is a
 * type byte, a two-byte length and the payload. Once isEncrypted is set, every byte is XORed with
 * key at a rolling send position, while decode keeps its own read position. close, also reached
 * through invoke, drops the key, rewinds both positions and closes the connection and streams.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient implements ResultListener {
   private static SocketClient instance = new SocketClient();
   DataOutputStream dos;
   public DataInputStream dis;
   public MessageListener listener;
   SocketConnection sc;
   public boolean isConnected;
   /**
    * accept only enqueues here; writing happens through writePacket.
    */
   final SendQueueWorker sendWorker = new SendQueueWorker(this);
   private Thread connectThread;
   public Thread receiveThread;
   public int bytesSent;
   public int bytesRead;
   /**
    * connect clears this, so a new connection starts with plain bytes.
    */
   boolean isEncrypted;
   public byte[] key = null;
   private byte keyPosRead;
   private byte keyPosSend;
   long connectTime;

   public static SocketClient getInstance() {
      return instance;
   }

   public final boolean isConnected() {
      return this.isConnected;
   }

   public final void setListener(MessageListener listener) {
      this.listener = listener;
   }

   public final void accept(ByteStreamHolder ds) {
      this.sendWorker.enqueue(ds);
   }

   /**
    * synchronized so frames from different threads cannot interleave on dos.
    */
   public final synchronized void writePacket(ByteStreamHolder ds) {
      byte[] data = ds.toByteArray();

      try {
         if (this.isEncrypted) {
            this.dos.writeByte(this.encode(ds.type));
         } else {
            this.dos.writeByte(ds.type);
         }

         int length;
         if (data != null) {
            length = data.length;
            if (this.isEncrypted) {
               // The length goes high byte first, matching writeShort; for example, 300 becomes 1
               // then 44, each encoded.
               this.dos.writeByte(this.encode((byte)(length >> 8)));
               this.dos.writeByte(this.encode((byte) length));
            } else {
               this.dos.writeShort(length);
            }

            if (this.isEncrypted) {
               // The payload is encoded in place in data before it is written.
               for(int i = 0; i < length; ++i) {
                  data[i] = this.encode(data[i]);
               }
            }

            this.dos.write(data);
            // The counter grows by 5 plus the payload length for each packet.
            this.bytesSent = 5 + this.bytesSent + data.length;
         } else {
            this.dos.writeShort(0);
            this.bytesSent += 5;
         }

         this.dos.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // XOR with the rolling send position of the key
   private byte encode(byte value) {
      byte keyByte = this.key[this.keyPosSend++];
      value = (byte) ((keyByte & 255) ^ value & 255);
      // The position wraps to 0 at the key's end; with a 4-byte key it runs 0, 1, 2, 3, 0.
      if (this.keyPosSend >= this.key.length) {
         this.keyPosSend %= this.key.length;
      }

      return value;
   }

   public final void invoke() {
      this.close();
   }

   void close() {
      this.key = null;
      this.keyPosRead = 0;
      this.keyPosSend = 0;

      try {
         this.isConnected = false;
         if (this.sc != null) {
            this.sc.close();
            this.sc = null;
         }

         if (this.dos != null) {
            this.dos.close();
            this.dos = null;
         }

         if (this.dis != null) {
            this.dis.close();
            this.dis = null;
         }

         this.receiveThread = null;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void connect(String host, int port) {
      String url = (new StringBuffer()).append("socket://").append(host).append(":").append(port).toString();
      System.out.println(url);
      // Does nothing while a connection is up.
      if (!this.isConnected) {
         this.isEncrypted = false;
         this.sc = null;
         this.connectThread = new Thread(new ConnectTask(this, url));
         this.connectThread.start();
      }

   }

   // XOR with the rolling read position of the key
   static byte decode(SocketClient client, byte value) {
      // Read and send positions advance independently, so the two directions wrap separately.
      byte result = (byte) (client.key[client.keyPosRead++] & 255 ^ value & 255);
      if (client.keyPosRead >= client.key.length) {
         client.keyPosRead %= client.key.length;
      }

      return result;
   }
}
