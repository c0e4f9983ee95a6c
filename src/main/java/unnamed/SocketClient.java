package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class SocketClient implements ResultListener {
   private static SocketClient instance = new SocketClient();
   private DataOutputStream dos;
   public DataInputStream dis;
   public MessageListener wfr;
   private SocketConnection sc;
   public boolean isConnected;
   private final SendQueueWorker st = new SendQueueWorker(this);
   private Thread thSend;
   public Thread thr;
   public int sendByte;
   public int readByte;
   boolean isSendEncrypted;
   public byte[] key = null;
   private byte keyPosRead;
   private byte keyPosSend;
   long lastTime;

   public static SocketClient getInstance() {
      return instance;
   }

   public final boolean isConnected() {
      return this.isConnected;
   }

   public final void setListener(MessageListener wfr) {
      this.wfr = wfr;
   }

   public final void accept(ByteStreamHolder ds) {
      (this.st).enqueue(ds);
   }

   public final synchronized void writePacket(ByteStreamHolder ds) {
      byte[] data = ds.toByteArray();

      try {
         if (this.isSendEncrypted) {
            byte type = this.encode(ds.type);
            this.dos.writeByte(type);
         } else {
            this.dos.writeByte(ds.type);
         }

         int length;
         if (data != null) {
            length = data.length;
            if (this.isSendEncrypted) {
               byte encoded = this.encode((byte)(length >> 8));
               this.dos.writeByte(encoded);
               encoded = this.encode((byte) length);
               this.dos.writeByte(encoded);
            } else {
               this.dos.writeShort(length);
            }

            if (this.isSendEncrypted) {
               length = data.length;

               for(int i = 0; i < length; ++i) {
                  data[i] = this.encode(data[i]);
               }
            }

            this.dos.write(data);
            this.sendByte = 5 + this.sendByte + data.length;
         } else {
            this.dos.writeShort(0);
            ++this.sendByte;
            ++this.sendByte;
            ++this.sendByte;
            ++this.sendByte;
            ++this.sendByte;
         }

         this.dos.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // XOR with the rolling send position of the key
   private byte encode(byte result) {
      byte keyByte = this.key[this.keyPosSend++];
      result = (byte) ((keyByte & 255) ^ result & 255);
      if (this.keyPosSend >= this.key.length) {
         this.keyPosSend %= this.key.length;
      }

      return result;
   }

   public final void invoke() {
      this.close();
   }

   private void close() {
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

         this.thr = null;
         return;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void connect(String host, int port) {
      String url = (new StringBuffer()).append("socket://").append(host).append(":").append(port).toString();
      System.out.println(url);
      if (!this.isConnected) {
         this.isSendEncrypted = false;
         this.sc = null;
         this.thSend = new Thread(new ConnectTask(this, url));
         this.thSend.start();
      }

   }

   static SocketConnection setConnection(SocketClient client, SocketConnection sc) {
      client.sc = sc;
      return sc;
   }

   static DataOutputStream setOutputStream(SocketClient client, DataOutputStream dos) {
      client.dos = dos;
      return dos;
   }

   static SocketConnection getConnection(SocketClient client) {
      return client.sc;
   }

   static SendQueueWorker getSendWorker(SocketClient client) {
      return client.st;
   }

   static void closeConnection(SocketClient client) {
      client.close();
   }

   static void closeQuietly(SocketClient client) {
      closeConnection(client);
   }

   static byte encodeByte(SocketClient client, byte value) {
      return decode(client, value);
   }

   // XOR with the rolling read position of the key
   static byte decode(SocketClient client, byte value) {
      byte result = (byte) (client.key[client.keyPosRead++] & 255 ^ value & 255);
      if (client.keyPosRead >= client.key.length) {
         client.keyPosRead %= client.key.length;
      }

      return result;
   }
}
