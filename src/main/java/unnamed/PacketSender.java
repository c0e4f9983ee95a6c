package unnamed;

import java.io.IOException;

import main.MainMidlet;

/**
 * Builds one packet per call with a fixed command code and writes its fields in order. The field
 * order must match what the receiver reads.
 */
public final class PacketSender {
    private static PacketSender instance = null;

    /**
     * Obtained once in the constructor, so a replaced SocketClient instance is not picked up by an
     * existing sender.
     */
    private ResultListener connection;

    private ByteStreamHolder packet;

    /**
     * Hands the packet to the connection and then closes its streams, so every send method must
     * write all its fields before calling this.
     */
    private void flush() {
        this.connection.accept(this.packet);
        this.packet.closeStreams();
    }

    public PacketSender() {
        this.connection = SocketClient.getInstance();
    }

    /**
     * A lazy singleton without synchronization, so it should only be called from one thread.
     */
    public static PacketSender getInstance() {
        if (instance == null)
            instance = new PacketSender();
        return instance;
    }

    /**
     * The write order on the wire is the second, third and then first argument, not the parameter
     * order.
     */
    public final void sendShortTriple(int paramInt1, int paramInt2, int paramInt3) {
        this.packet = new ByteStreamHolder(-63);
        // Write errors are swallowed in this method and in most others. A partly written packet is
        // still sent by flush.
        try {
            this.packet.getDataOutput().writeShort(paramInt2);
            this.packet.getDataOutput().writeShort(paramInt3);
            this.packet.getDataOutput().writeShort(paramInt1);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendStringShorts(String paramString, int paramInt1, int paramInt2, int paramInt3) {
        this.packet = new ByteStreamHolder(-60);
        try {
            this.packet.getDataOutput().writeUTF(paramString);
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
            this.packet.getDataOutput().writeShort(paramInt3);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyA() {
        this.packet = new ByteStreamHolder(-44);
        flush();
    }

    public final void sendByteInt(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-54);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeInt(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * Register: name, password, gender, version, refcode. The fourth string is written before the
     * third on the wire.
     */
    public final void sendFiveStrings(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) {
        this.packet = new ByteStreamHolder(-58);
        try {
            this.packet.getDataOutput().writeUTF(paramString1);
            this.packet.getDataOutput().writeUTF(paramString2);
            this.packet.getDataOutput().writeUTF(paramString4);
            this.packet.getDataOutput().writeUTF(paramString3);
            this.packet.getDataOutput().writeUTF(paramString5);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * Passes control to the connection without building a packet.
     */
    public final void commit() {
        this.connection.invoke();
    }

    public final void sendByte(int paramInt) {
        this.packet = new ByteStreamHolder(-43);
        try {
            this.packet.getDataOutput().writeByte(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * Log in: name, password, version, refcode. Answered by -3 (the player) or -50 (refusal text).
     */
    public final void sendFourStrings(String paramString1, String paramString2, String paramString3, String paramString4) {
        this.packet = new ByteStreamHolder(-1);
        try {
            this.packet.getDataOutput().writeUTF(paramString1);
            this.packet.getDataOutput().writeUTF(paramString2);
            this.packet.getDataOutput().writeUTF(paramString3);
            this.packet.getDataOutput().writeUTF(paramString4);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoStrings(String paramString1, String paramString2) {
        this.packet = new ByteStreamHolder(-2);
        try {
            this.packet.getDataOutput().writeUTF(paramString1);
            this.packet.getDataOutput().writeUTF(paramString2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyC() {
        this.packet = new ByteStreamHolder(-4);
        flush();
    }

    public final void sendShort(int paramInt) {
        this.packet = new ByteStreamHolder(-52);
        try {
            this.packet.getDataOutput().writeShort(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoShorts(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-16);
        try {
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoShortsC(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-18);
        try {
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyD() {
        this.packet = new ByteStreamHolder(-39);
        flush();
    }

    public final void sendEmptyE() {
        this.packet = new ByteStreamHolder(-46);
        flush();
    }

    public final void sendEmptyF() {
        this.packet = new ByteStreamHolder(-47);
        flush();
    }

    public final void sendEmptyG() {
        this.packet = new ByteStreamHolder(-73);
        flush();
    }

    public final void sendByteStrings(int paramInt, String paramString1, String paramString2, String paramString3) {
        this.packet = new ByteStreamHolder(-82);
        try {
            this.packet.getDataOutput().writeByte(paramInt);
            this.packet.getDataOutput().writeUTF(paramString1);
            this.packet.getDataOutput().writeUTF(paramString2);
            this.packet.getDataOutput().writeUTF(paramString3);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyH() {
        this.packet = new ByteStreamHolder(-83);
        flush();
    }

    public final void sendByteTwoShorts(int paramInt1, int paramInt2, int paramInt3) {
        this.packet = new ByteStreamHolder(-24);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
            this.packet.getDataOutput().writeShort(paramInt3);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendIntShort(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-12);
        try {
            this.packet.getDataOutput().writeInt(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendIntShortE(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-23);
        try {
            this.packet.getDataOutput().writeInt(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoShortsF(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-15);
        try {
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoShortsG(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-17);
        try {
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendRawByte(byte paramByte) {
        this.packet = new ByteStreamHolder(-5);
        try {
            this.packet.getDataOutput().writeByte(paramByte);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyI() {
        this.packet = new ByteStreamHolder(-41);
        flush();
    }

    /**
     * Same command as sendEmptyI, with the currency that pays (0 gold, 1 xu).
     */
    public final void sendQuestAccept(int paramInt) {
        this.packet = new ByteStreamHolder(-41);
        try {
            this.packet.getDataOutput().writeByte(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyJ() {
        this.packet = new ByteStreamHolder(-57);
        flush();
    }

    public final void sendEmptyK() {
        this.packet = new ByteStreamHolder(-38);
        flush();
    }

    public final void sendEmptyL() {
        this.packet = new ByteStreamHolder(-8);
        flush();
    }

    public final void sendEmptyM() {
        this.packet = new ByteStreamHolder(-40);
        flush();
    }

    public final void sendInt(int paramInt) {
        this.packet = new ByteStreamHolder(-7);
        try {
            this.packet.getDataOutput().writeInt(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyN() {
        this.packet = new ByteStreamHolder(-6);
        flush();
    }

    public final void sendByteShortsByte(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        this.packet = new ByteStreamHolder(-14);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
            this.packet.getDataOutput().writeShort(paramInt3);
            this.packet.getDataOutput().writeByte(paramInt4);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoShortsH(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-19);
        try {
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoShortsI(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-20);
        try {
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * The short is written before the string, the reverse of the parameter order.
     */
    public final void sendStringShort(String paramString, int paramInt) {
        this.packet = new ByteStreamHolder(-51);
        try {
            this.packet.getDataOutput().writeShort(paramInt);
            this.packet.getDataOutput().writeUTF(paramString);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        flush();
    }

    public final void sendShortD(int paramInt) {
        this.packet = new ByteStreamHolder(-10);
        try {
            this.packet.getDataOutput().writeShort(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyO() {
        this.packet = new ByteStreamHolder(-64);
        flush();
    }

    public final void sendEmptyP() {
        this.packet = new ByteStreamHolder(-65);
        flush();
    }

    public final void sendEmptyQ() {
        this.packet = new ByteStreamHolder(-66);
        flush();
    }

    public final void sendIntShortJ(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-11);
        try {
            this.packet.getDataOutput().writeInt(paramInt1);
            this.packet.getDataOutput().writeShort(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendShortE(int paramInt) {
        this.packet = new ByteStreamHolder(-25);
        try {
            this.packet.getDataOutput().writeShort(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteF(int paramInt) {
        this.packet = new ByteStreamHolder(-13);
        try {
            this.packet.getDataOutput().writeByte(paramInt);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        flush();
    }

    public final void sendIntBool(int paramInt, boolean paramBoolean) {
        this.packet = new ByteStreamHolder(-30);
        try {
            this.packet.getDataOutput().writeInt(paramInt);
            this.packet.getDataOutput().writeBoolean(paramBoolean);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendIntG(int paramInt) {
        this.packet = new ByteStreamHolder(-32);
        try {
            this.packet.getDataOutput().writeInt(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendIntH(int paramInt) {
        this.packet = new ByteStreamHolder(-31);
        try {
            this.packet.getDataOutput().writeInt(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendIntString(int paramInt, String paramString) {
        this.packet = new ByteStreamHolder(-34);
        try {
            this.packet.getDataOutput().writeInt(paramInt);
            this.packet.getDataOutput().writeUTF(paramString);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * The first argument picks which one of the following arguments is written after it: 0 is the
     * string, 1 is the first int, 2 is the second int, and 3 is the last argument as a byte. Any
     * other type writes only the type byte.
     */
    public final void sendTypedValue(int paramInt1, String paramString, int paramInt2, int paramInt3, int paramInt4) {
        this.packet = new ByteStreamHolder(-35);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            if (paramInt1 == 0) {
                this.packet.getDataOutput().writeUTF(paramString);
            } else if (paramInt1 == 1) {
                this.packet.getDataOutput().writeInt(paramInt2);
            } else if (paramInt1 == 2) {
                this.packet.getDataOutput().writeInt(paramInt3);
            } else if (paramInt1 == 3) {
                this.packet.getDataOutput().writeByte(paramInt4);
            }
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendThreeStrings(String paramString1, String paramString2, String paramString3) {
        this.packet = new ByteStreamHolder(-55);
        try {
            this.packet.getDataOutput().writeUTF(paramString1);
            this.packet.getDataOutput().writeUTF(paramString2);
            this.packet.getDataOutput().writeUTF(paramString3);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendFourStringsByte(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt) {
        this.packet = new ByteStreamHolder(-53);
        try {
            this.packet.getDataOutput().writeUTF(paramString1);
            this.packet.getDataOutput().writeUTF(paramString2);
            this.packet.getDataOutput().writeUTF(paramString3);
            this.packet.getDataOutput().writeUTF(paramString4);
            this.packet.getDataOutput().writeByte(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendMenuRequest(int paramInt) {
        sendByteI(paramInt);
    }

    public final void sendByteI(int paramInt) {
        this.packet = new ByteStreamHolder(-67);
        try {
            this.packet.getDataOutput().writeByte(paramInt);
        } catch (Exception exception) {}
        flush();
    }

    public final void sendEmptyR() {
        this.packet = new ByteStreamHolder(1);
        flush();
    }

    public final void sendEmptyS() {
        this.packet = new ByteStreamHolder(-68);
        flush();
    }

    public final void sendShortJ(int paramInt) {
        this.packet = new ByteStreamHolder(-69);
        try {
            this.packet.getDataOutput().writeShort(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyT() {
        this.packet = new ByteStreamHolder(31);
        flush();
    }

    public final void sendEmptyU() {
        this.packet = new ByteStreamHolder(-70);
        flush();
    }

    /**
     * Writes the shared refcode field. If it is null, writeUTF throws a NullPointerException,
     * which the IOException catch does not stop.
     */
    public final void sendRefcode() {
        this.packet = new ByteStreamHolder(-71);
        try {
            this.packet.getDataOutput().writeUTF(MainMidlet.refcode);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendShortK(int paramInt) {
        this.packet = new ByteStreamHolder(-74);
        try {
            this.packet.getDataOutput().writeShort(paramInt);
        } catch (Exception exception) {}
        flush();
    }

    public final void sendShortByte(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(-77);
        try {
            this.packet.getDataOutput().writeShort(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
        } catch (Exception exception) {}
        flush();
    }

    public final void sendString(String paramString) {
        this.packet = new ByteStreamHolder(-79);
        try {
            this.packet.getDataOutput().writeUTF(paramString);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendEmptyW() {
        this.packet = new ByteStreamHolder(-81);
        flush();
    }

    public final void sendStringB(String paramString) {
        this.packet = new ByteStreamHolder(-84);
        try {
            this.packet.getDataOutput().writeUTF(paramString);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteL(int paramInt) {
        this.packet = new ByteStreamHolder(-86);
        try {
            this.packet.getDataOutput().writeByte((byte) paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendFourBytes(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        this.packet = new ByteStreamHolder(18);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
            this.packet.getDataOutput().writeByte(paramInt3);
            this.packet.getDataOutput().writeByte(paramInt4);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoBytesBool(int paramInt1, int paramInt2, boolean paramBoolean) {
        this.packet = new ByteStreamHolder(6);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
            this.packet.getDataOutput().writeBoolean(paramBoolean);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteByteInt(int paramInt1, int paramInt2, int paramInt3) {
        this.packet = new ByteStreamHolder(5);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
            this.packet.getDataOutput().writeInt(paramInt3);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteByteString(int paramInt1, int paramInt2, String paramString) {
        this.packet = new ByteStreamHolder(10);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
            this.packet.getDataOutput().writeUTF(paramString);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteByteIntD(int paramInt1, int paramInt2, int paramInt3) {
        this.packet = new ByteStreamHolder(8);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
            this.packet.getDataOutput().writeInt(paramInt3);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoBytesL(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(7);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoBytesM(int paramInt1, int paramInt2) {
        this.packet = new ByteStreamHolder(4);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteByteStringB(int paramInt1, int paramInt2, String paramString) {
        this.packet = new ByteStreamHolder(9);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
            this.packet.getDataOutput().writeUTF(paramString);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoByteA(byte paramByte1, byte paramByte2) {
        this.packet = new ByteStreamHolder(19);
        try {
            this.packet.getDataOutput().writeByte(paramByte1);
            this.packet.getDataOutput().writeByte(paramByte2);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendTwoByteB(byte paramByte1, byte paramByte2) {
        this.packet = new ByteStreamHolder(34);
        try {
            this.packet.getDataOutput().writeByte(paramByte1);
            this.packet.getDataOutput().writeByte(paramByte2);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * Sends only the entries that are greater than zero, as (index, value) pairs with no count in
     * front. An index above 127 wraps when written as a byte. This uses the same command code, 18,
     * as sendFourBytes.
     */
    public final void sendByteArrayA(byte paramByte1, byte paramByte2, byte[] paramArrayOfByte) {
        this.packet = new ByteStreamHolder(18);
        try {
            this.packet.getDataOutput().writeByte(paramByte1);
            this.packet.getDataOutput().writeByte(paramByte2);
            for (int b = 0; b < paramArrayOfByte.length; b++) {
                if (paramArrayOfByte[b] > 0) {
                    this.packet.getDataOutput().writeByte(b);
                    this.packet.getDataOutput().writeByte(paramArrayOfByte[b]);
                }
            }
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * Writes a one-byte count and then the raw bytes. Arrays longer than 255 lose their count in
     * the wrap, but all elements are still written.
     */
    public final void sendByteArrayB(byte paramByte1, byte paramByte2, byte[] paramArrayOfByte) {
        this.packet = new ByteStreamHolder(25);
        try {
            this.packet.getDataOutput().writeByte(paramByte1);
            this.packet.getDataOutput().writeByte(paramByte2);
            this.packet.getDataOutput().writeByte(paramArrayOfByte.length);
            for (int b = 0; b < paramArrayOfByte.length; b++)
                this.packet.getDataOutput().write(paramArrayOfByte[b]);
        } catch (Exception exception) {}
        flush();
    }

    public final void sendTwoByteC(byte paramByte1, byte paramByte2) {
        this.packet = new ByteStreamHolder(12);
        try {
            this.packet.getDataOutput().writeByte(paramByte1);
            this.packet.getDataOutput().writeByte(paramByte2);
        } catch (Exception exception) {}
        flush();
    }

    /**
     * Command code 28 is shared with sendPlayerShort.
     */
    public final void sendTwoByteD(byte paramByte1, byte paramByte2) {
        this.packet = new ByteStreamHolder(28);
        try {
            this.packet.getDataOutput().writeByte(paramByte1);
            this.packet.getDataOutput().writeByte(paramByte2);
        } catch (Exception exception) {}
        flush();
    }

    /**
     * Prefixes the current player's user id. That id must already be set, or the lookup throws.
     */
    public final void sendPlayerShort(int paramInt) {
        this.packet = new ByteStreamHolder(28);
        try {
            this.packet.getDataOutput().writeInt(MainMidlet.m_myPlayerInfo.id);
            this.packet.getDataOutput().writeShort(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteB(byte paramByte) {
        this.packet = new ByteStreamHolder(2);
        try {
            this.packet.getDataOutput().writeByte(paramByte);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteByteStringC(int paramInt1, int paramInt2, String paramString) {
        this.packet = new ByteStreamHolder(3);
        try {
            this.packet.getDataOutput().writeByte(paramInt1);
            this.packet.getDataOutput().writeByte(paramInt2);
            this.packet.getDataOutput().writeUTF(paramString);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * Unlike the other methods, this writes directly to the SocketClient singleton instead of the
     * stored connection. Its I/O error is only printed.
     */
    public final void sendAndFlush() {
        this.packet = new ByteStreamHolder(-75);
        try {
            SocketClient.getInstance().writePacket(this.packet);
            this.packet.closeStreams();
        } catch (Exception iOException) {
            iOException.printStackTrace();
        }
    }

    public final void sendEmptyY() {
        this.packet = new ByteStreamHolder(GameConstants.offsetA);
        flush();
    }

    public final void sendEmptyZ() {
        this.packet = new ByteStreamHolder(GameConstants.offsetB);
        flush();
    }

    public final void sendEmptyAA() {
        this.packet = new ByteStreamHolder(GameConstants.offsetC);
        flush();
    }

    public final void sendEmptyB() {
        sendEmptyBB();
    }

    public final void sendEmptyBB() {
        this.packet = new ByteStreamHolder(-93);
        flush();
    }

    public final void sendEmptyCC() {
        this.packet = new ByteStreamHolder(-97);
        flush();
    }

    public final void sendByteN(int paramInt) {
        this.packet = new ByteStreamHolder(-94);
        try {
            this.packet.getDataOutput().writeByte(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    /**
     * Only the first 8 elements are sent, each truncated to a byte. The array must have at least 8
     * entries.
     */
    public final void sendIntArray(int[] paramArrayOfint, int paramInt) {
        this.packet = new ByteStreamHolder(-95);
        try {
            this.packet.getDataOutput().writeInt(paramInt);
            for (byte b = 0; b < 8; b++)
                this.packet.getDataOutput().writeByte(paramArrayOfint[b]);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendStringInt(String paramString, int paramInt) {
        this.packet = new ByteStreamHolder(-99);
        try {
            this.packet.getDataOutput().writeUTF(paramString);
            this.packet.getDataOutput().writeInt(paramInt);
        } catch (IOException iOException) {}
        flush();
    }

    public final void sendByteO(int paramInt) {
        this.packet = new ByteStreamHolder(-100);
        try {
            this.packet.getDataOutput().writeByte(paramInt);
        } catch (IOException iOException) {}
        flush();
    }
}
