/*
 * Builds and sends client command packets over one shared connection. Each send or request method
 * creates a ByteStreamHolder with a command code, writes its fields through getDataOutput in a
 * fixed wire order, and calls flush. flush hands the packet to the connection's accept and then
 * closes its streams. The packet field is replaced on every call, so one packet is built and
 * flushed at a time. commit calls the connection's invoke on its own, and sendLogout writes
 * straight to SocketClient without flush.
 */
package unnamed;

import java.io.IOException;

import main.MainMidlet;

public final class PacketSender {
    /**
     * Created on the first getInstance call; the constructor is public, so other instances can
     * still be made, each bound to SocketClient.getInstance().
     */
    private static PacketSender instance = null;

    /**
     * Receives every flushed packet; set once in the constructor.
     */
    private ResultListener connection;

    /**
     * Packet being built; replaced at the start of each send method and closed once flushed.
     */
    private ByteStreamHolder packet;

    private void flush() {
        // Closing comes after the hand-off, so the streams are still open while accept runs.
        this.connection.accept(this.packet);
        this.packet.closeStreams();
    }

    public PacketSender() {
        this.connection = SocketClient.getInstance();
    }

    public static PacketSender getInstance() {
        if (instance == null)
            instance = new PacketSender();
        return instance;
    }

    public final void sendSell(int count, int kind, int id) {
        this.packet = new ByteStreamHolder(-63);
        try {
            // Wire order is kind, id, count as three shorts, unlike the parameter order count,
            // kind, id.
            this.packet.getDataOutput().writeShort(kind);
            this.packet.getDataOutput().writeShort(id);
            this.packet.getDataOutput().writeShort(count);
        } catch (IOException e) {}
        flush();
    }

    public final void sendGift(String friendName, int kind, int id, int count) {
        this.packet = new ByteStreamHolder(-60);
        try {
            // writeUTF puts a two-byte length before the encoded name, so the three shorts follow
            // right after the text.
            this.packet.getDataOutput().writeUTF(friendName);
            this.packet.getDataOutput().writeShort(kind);
            this.packet.getDataOutput().writeShort(id);
            this.packet.getDataOutput().writeShort(count);
        } catch (IOException e) {}
        flush();
    }

    public final void sendUseCard() {
        this.packet = new ByteStreamHolder(-44);
        flush();
    }

    public final void sendExchange(int currency, int amount) {
        this.packet = new ByteStreamHolder(-54);
        try {
            // currency goes as a single byte and amount as a four-byte int.
            this.packet.getDataOutput().writeByte(currency);
            this.packet.getDataOutput().writeInt(amount);
        } catch (IOException e) {}
        flush();
    }

    /**
     * Register: name, password, gender, version, refcode. The fourth string is written before the
     * third on the wire.
     */
    public final void sendRegister(String name, String password, String gender, String version, String refcode) {
        // Command -58 carries five length-prefixed strings.
        this.packet = new ByteStreamHolder(-58);
        try {
            this.packet.getDataOutput().writeUTF(name);
            this.packet.getDataOutput().writeUTF(password);
            this.packet.getDataOutput().writeUTF(version);
            this.packet.getDataOutput().writeUTF(gender);
            this.packet.getDataOutput().writeUTF(refcode);
        } catch (IOException e) {}
        flush();
    }

    public final void commit() {
        // Builds no packet; it only calls invoke on the connection.
        this.connection.invoke();
    }

    public final void sendCpId(int cpId) {
        this.packet = new ByteStreamHolder(-43);
        try {
            // writeByte keeps only the low 8 bits of cpId.
            this.packet.getDataOutput().writeByte(cpId);
        } catch (IOException e) {}
        flush();
    }

    /**
     * Log in: name, password, version, refcode. Answered by -3 (the player) or -50 (refusal text).
     */
    public final void sendLogin(String name, String password, String version, String refcode) {
        // Command -1 with four length-prefixed strings, written in parameter order.
        this.packet = new ByteStreamHolder(-1);
        try {
            this.packet.getDataOutput().writeUTF(name);
            this.packet.getDataOutput().writeUTF(password);
            this.packet.getDataOutput().writeUTF(version);
            this.packet.getDataOutput().writeUTF(refcode);
        } catch (IOException e) {}
        flush();
    }

    public final void sendChangePassword(String oldPassword, String newPassword) {
        this.packet = new ByteStreamHolder(-2);
        try {
            this.packet.getDataOutput().writeUTF(oldPassword);
            this.packet.getDataOutput().writeUTF(newPassword);
        } catch (IOException e) {}
        flush();
    }

    public final void requestTableHeaders() {
        this.packet = new ByteStreamHolder(-4);
        flush();
    }

    public final void requestRanking(int board) {
        this.packet = new ByteStreamHolder(-52);
        try {
            // Only the low 16 bits of board reach the wire.
            this.packet.getDataOutput().writeShort(board);
        } catch (IOException e) {}
        flush();
    }

    public final void sendPot(int plot, int potId) {
        this.packet = new ByteStreamHolder(-16);
        try {
            this.packet.getDataOutput().writeShort(plot);
            this.packet.getDataOutput().writeShort(potId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendDecoration(int place, int decorationId) {
        this.packet = new ByteStreamHolder(-18);
        try {
            this.packet.getDataOutput().writeShort(place);
            this.packet.getDataOutput().writeShort(decorationId);
        } catch (IOException e) {}
        flush();
    }

    public final void requestJournal() {
        this.packet = new ByteStreamHolder(-39);
        flush();
    }

    public final void requestVipSignUp() {
        this.packet = new ByteStreamHolder(-46);
        flush();
    }

    public final void requestVipExtension() {
        this.packet = new ByteStreamHolder(-47);
        flush();
    }

    public final void sendNoticeAgreed() {
        this.packet = new ByteStreamHolder(-73);
        flush();
    }

    public final void sendStoragePassword(int type, String first, String second, String third) {
        this.packet = new ByteStreamHolder(-82);
        try {
            // type goes first as one byte, then the three strings in parameter order.
            this.packet.getDataOutput().writeByte(type);
            this.packet.getDataOutput().writeUTF(first);
            this.packet.getDataOutput().writeUTF(second);
            this.packet.getDataOutput().writeUTF(third);
        } catch (IOException e) {}
        flush();
    }

    public final void requestStorage() {
        this.packet = new ByteStreamHolder(-83);
        flush();
    }

    public final void sendUpgradePot(int mode, int plot, int cardId) {
        this.packet = new ByteStreamHolder(-24);
        try {
            // mode is one byte, then plot and cardId as shorts, 5 payload bytes in all.
            this.packet.getDataOutput().writeByte(mode);
            this.packet.getDataOutput().writeShort(plot);
            this.packet.getDataOutput().writeShort(cardId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendWater(int ownerId, int plot) {
        this.packet = new ByteStreamHolder(-12);
        try {
            // ownerId is a four-byte int before the plot short; sendCatchWorms and
            // sendCollectCoins use the same layout with codes -23 and -11.
            this.packet.getDataOutput().writeInt(ownerId);
            this.packet.getDataOutput().writeShort(plot);
        } catch (IOException e) {}
        flush();
    }

    public final void sendCatchWorms(int ownerId, int plot) {
        this.packet = new ByteStreamHolder(-23);
        try {
            this.packet.getDataOutput().writeInt(ownerId);
            this.packet.getDataOutput().writeShort(plot);
        } catch (IOException e) {}
        flush();
    }

    public final void sendFertilize(int plot, int fertilizerId) {
        this.packet = new ByteStreamHolder(-15);
        try {
            // Plot first, then fertilizer id, both shorts; sendSow and sendPot share this shape
            // with codes -17 and -16.
            this.packet.getDataOutput().writeShort(plot);
            this.packet.getDataOutput().writeShort(fertilizerId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendSow(int plot, int seedId) {
        this.packet = new ByteStreamHolder(-17);
        try {
            this.packet.getDataOutput().writeShort(plot);
            this.packet.getDataOutput().writeShort(seedId);
        } catch (IOException e) {}
        flush();
    }

    public final void requestTable(byte kind) {
        this.packet = new ByteStreamHolder(-5);
        try {
            // kind is already a byte, so nothing is cut here.
            this.packet.getDataOutput().writeByte(kind);
        } catch (IOException e) {}
        flush();
    }

    public final void sendQuestAccept() {
        this.packet = new ByteStreamHolder(-41);
        // Same code -41 as the overload that takes a currency, but with no payload byte.
        flush();
    }

    /**
     * Same command as sendQuestAccept(), with the currency that pays (0 gold, 1 xu).
     */
    public final void sendQuestAccept(int currency) {
        this.packet = new ByteStreamHolder(-41);
        try {
            this.packet.getDataOutput().writeByte(currency);
        } catch (IOException e) {}
        flush();
    }

    public final void sendQuestCompletion() {
        this.packet = new ByteStreamHolder(-57);
        flush();
    }

    public final void requestTopUpChoices() {
        this.packet = new ByteStreamHolder(-38);
        flush();
    }

    public final void requestQuest() {
        this.packet = new ByteStreamHolder(-8);
        flush();
    }

    public final void requestDailyQuest() {
        this.packet = new ByteStreamHolder(-40);
        flush();
    }

    public final void requestFarm(int playerId) {
        this.packet = new ByteStreamHolder(-7);
        try {
            // playerId is written as a full four-byte int.
            this.packet.getDataOutput().writeInt(playerId);
        } catch (IOException e) {}
        flush();
    }

    public final void requestFriends() {
        this.packet = new ByteStreamHolder(-6);
        flush();
    }

    public final void sendBuy(int kind, int id, int count, int currency) {
        this.packet = new ByteStreamHolder(-14);
        try {
            // kind and currency are one byte each, id and count are shorts: 6 payload bytes.
            this.packet.getDataOutput().writeByte(kind);
            this.packet.getDataOutput().writeShort(id);
            this.packet.getDataOutput().writeShort(count);
            this.packet.getDataOutput().writeByte(currency);
        } catch (IOException e) {}
        flush();
    }

    public final void sendMovePot(int from, int to) {
        this.packet = new ByteStreamHolder(-19);
        try {
            // Both positions are shorts; sendMoveDecoration uses the same layout with code -20.
            this.packet.getDataOutput().writeShort(from);
            this.packet.getDataOutput().writeShort(to);
        } catch (IOException e) {}
        flush();
    }

    public final void sendMoveDecoration(int from, int to) {
        this.packet = new ByteStreamHolder(-20);
        try {
            this.packet.getDataOutput().writeShort(from);
            this.packet.getDataOutput().writeShort(to);
        } catch (IOException e) {}
        flush();
    }

    public final void sendPhoneCard(String cardNumber, int network) {
        this.packet = new ByteStreamHolder(-51);
        try {
            // network is written before the card number, the reverse of the parameter order; a
            // write failure here prints its stack trace before flush.
            this.packet.getDataOutput().writeShort(network);
            this.packet.getDataOutput().writeUTF(cardNumber);
        } catch (IOException e) {
            e.printStackTrace();
        }
        flush();
    }

    public final void sendHarvest(int plot) {
        this.packet = new ByteStreamHolder(-10);
        try {
            this.packet.getDataOutput().writeShort(plot);
        } catch (IOException e) {}
        flush();
    }

    public final void sendHarvestAll() {
        // The bulk commands -64, -65 and -66 carry only their code, no payload.
        this.packet = new ByteStreamHolder(-64);
        flush();
    }

    public final void sendWaterAll() {
        this.packet = new ByteStreamHolder(-65);
        flush();
    }

    public final void sendCollectAllCoins() {
        this.packet = new ByteStreamHolder(-66);
        flush();
    }

    public final void sendCollectCoins(int ownerId, int plot) {
        this.packet = new ByteStreamHolder(-11);
        try {
            this.packet.getDataOutput().writeInt(ownerId);
            this.packet.getDataOutput().writeShort(plot);
        } catch (IOException e) {}
        flush();
    }

    public final void sendFeed(int petId) {
        this.packet = new ByteStreamHolder(-25);
        try {
            this.packet.getDataOutput().writeShort(petId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendNewRow(int mode) {
        this.packet = new ByteStreamHolder(-13);
        try {
            // mode is truncated to one byte.
            this.packet.getDataOutput().writeByte(mode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        flush();
    }

    public final void sendFriendAnswer(int inviterId, boolean accepted) {
        this.packet = new ByteStreamHolder(-30);
        try {
            // inviterId is an int, followed by one byte for the boolean, 1 for true and 0 for
            // false.
            this.packet.getDataOutput().writeInt(inviterId);
            this.packet.getDataOutput().writeBoolean(accepted);
        } catch (IOException e) {}
        flush();
    }

    public final void sendFriendInvite(int playerId) {
        this.packet = new ByteStreamHolder(-32);
        try {
            this.packet.getDataOutput().writeInt(playerId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendRemoveFriend(int playerId) {
        this.packet = new ByteStreamHolder(-31);
        try {
            this.packet.getDataOutput().writeInt(playerId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendMessage(int toId, String text) {
        this.packet = new ByteStreamHolder(-34);
        try {
            this.packet.getDataOutput().writeInt(toId);
            this.packet.getDataOutput().writeUTF(text);
        } catch (IOException e) {}
        flush();
    }

    public final void sendSearch(int field, String name, int level, int gold, int gender) {
        this.packet = new ByteStreamHolder(-35);
        try {
            this.packet.getDataOutput().writeByte(field);
            // Only the value chosen by field is written: e.g. field 2 sends byte 2 then gold as an
            // int, and a field outside 0-3 sends only the field byte.
            if (field == 0) {
                this.packet.getDataOutput().writeUTF(name);
            } else if (field == 1) {
                this.packet.getDataOutput().writeInt(level);
            } else if (field == 2) {
                this.packet.getDataOutput().writeInt(gold);
            } else if (field == 3) {
                this.packet.getDataOutput().writeByte(gender);
            }
        } catch (IOException e) {}
        flush();
    }

    public final void sendThreeStrings(String first, String second, String third) {
        this.packet = new ByteStreamHolder(-55);
        try {
            // Three length-prefixed strings in parameter order.
            this.packet.getDataOutput().writeUTF(first);
            this.packet.getDataOutput().writeUTF(second);
            this.packet.getDataOutput().writeUTF(third);
        } catch (IOException e) {}
        flush();
    }

    public final void sendProfile(String name, String suffix, String subtitle, String description, int tick) {
        this.packet = new ByteStreamHolder(-53);
        try {
            this.packet.getDataOutput().writeUTF(name);
            this.packet.getDataOutput().writeUTF(suffix);
            this.packet.getDataOutput().writeUTF(subtitle);
            this.packet.getDataOutput().writeUTF(description);
            // tick is cut to one byte after the four strings.
            this.packet.getDataOutput().writeByte(tick);
        } catch (IOException e) {}
        flush();
    }

    public final void sendChooseGame(int game) {
        this.packet = new ByteStreamHolder(-67);
        try {
            // This and a few later methods catch any Exception, not only IOException.
            this.packet.getDataOutput().writeByte(game);
        } catch (Exception e) {}
        flush();
    }

    public final void requestRooms() {
        // Code 1 is positive, as are the room and table commands below; this request has no
        // payload.
        this.packet = new ByteStreamHolder(1);
        flush();
    }

    public final void requestPacks() {
        this.packet = new ByteStreamHolder(-68);
        flush();
    }

    public final void requestPack(int index) {
        this.packet = new ByteStreamHolder(-69);
        try {
            // index is sent as a short.
            this.packet.getDataOutput().writeShort(index);
        } catch (IOException e) {}
        flush();
    }

    public final void requestForum() {
        this.packet = new ByteStreamHolder(31);
        flush();
    }

    public final void sendEmptyU() {
        this.packet = new ByteStreamHolder(-70);
        flush();
    }

    public final void sendRefcode() {
        this.packet = new ByteStreamHolder(-71);
        try {
            // Sends whatever refcode MainMidlet holds at call time.
            this.packet.getDataOutput().writeUTF(MainMidlet.refcode);
        } catch (IOException e) {}
        flush();
    }

    public final void sendGoToGarden(int garden) {
        this.packet = new ByteStreamHolder(-74);
        try {
            // garden as a short; sendBuyGarden adds a currency byte after it.
            this.packet.getDataOutput().writeShort(garden);
        } catch (Exception e) {}
        flush();
    }

    public final void sendBuyGarden(int garden, int currency) {
        this.packet = new ByteStreamHolder(-77);
        try {
            this.packet.getDataOutput().writeShort(garden);
            this.packet.getDataOutput().writeByte(currency);
        } catch (Exception e) {}
        flush();
    }

    public final void sendSuggestion(String text) {
        this.packet = new ByteStreamHolder(-79);
        try {
            this.packet.getDataOutput().writeUTF(text);
        } catch (IOException e) {}
        flush();
    }

    public final void requestUpdatePage() {
        this.packet = new ByteStreamHolder(-81);
        flush();
    }

    public final void sendStorageUnlock(String password) {
        this.packet = new ByteStreamHolder(-84);
        try {
            this.packet.getDataOutput().writeUTF(password);
        } catch (IOException e) {}
        flush();
    }

    public final void sendFertilizeAll(int fertilizerId) {
        this.packet = new ByteStreamHolder(-86);
        try {
            // The byte cast matches writeByte's own truncation to the low 8 bits.
            this.packet.getDataOutput().writeByte((byte) fertilizerId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendCaroMove(int room, int table, int row, int col) {
        this.packet = new ByteStreamHolder(18);
        try {
            // Four single bytes, so a row or col above 127 wraps when written.
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            this.packet.getDataOutput().writeByte(row);
            this.packet.getDataOutput().writeByte(col);
        } catch (IOException e) {}
        flush();
    }

    public final void sendReady(int room, int table, boolean ready) {
        this.packet = new ByteStreamHolder(6);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            // ready becomes one byte after room and table.
            this.packet.getDataOutput().writeBoolean(ready);
        } catch (IOException e) {}
        flush();
    }

    public final void sendByteByteInt(int room, int table, int value) {
        this.packet = new ByteStreamHolder(5);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            // Unlike its neighbours, the third field here is a four-byte int.
            this.packet.getDataOutput().writeInt(value);
        } catch (IOException e) {}
        flush();
    }

    public final void sendTablePassword(int room, int table, String password) {
        this.packet = new ByteStreamHolder(10);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            this.packet.getDataOutput().writeUTF(password);
        } catch (IOException e) {}
        flush();
    }

    public final void sendKick(int room, int table, int seat) {
        this.packet = new ByteStreamHolder(8);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            // seat is a full int, while room and table are bytes.
            this.packet.getDataOutput().writeInt(seat);
        } catch (IOException e) {}
        flush();
    }

    public final void sendStartGame(int room, int table) {
        this.packet = new ByteStreamHolder(7);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
        } catch (IOException e) {}
        flush();
    }

    public final void sendLeaveTable(int room, int table) {
        this.packet = new ByteStreamHolder(4);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
        } catch (IOException e) {}
        flush();
    }

    public final void sendTableChat(int room, int table, String text) {
        this.packet = new ByteStreamHolder(9);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            // The chat text follows room and table as a length-prefixed string.
            this.packet.getDataOutput().writeUTF(text);
        } catch (IOException e) {}
        flush();
    }

    public final void sendShake(byte room, byte table) {
        this.packet = new ByteStreamHolder(19);
        try {
            // Same room-and-table payload as sendOpenCup, sendLeaveTable and sendStartGame, each
            // with its own code.
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
        } catch (IOException e) {}
        flush();
    }

    public final void sendTwoByteB(byte room, byte table) {
        this.packet = new ByteStreamHolder(34);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
        } catch (IOException e) {}
        flush();
    }

    /**
     * Sends only the entries that are greater than zero, as (index, value) pairs with no count in
     * front. An index above 127 wraps when written as a byte. This uses the same command code, 18,
     * as sendCaroMove.
     */
    public final void sendBets(byte room, byte table, byte[] bets) {
        this.packet = new ByteStreamHolder(18);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            // e.g. bets {0,3,0,5} write the pairs (1,3) and (3,5) after room and table.
            for (int i = 0; i < bets.length; i++) {
                if (bets[i] > 0) {
                    this.packet.getDataOutput().writeByte(i);
                    this.packet.getDataOutput().writeByte(bets[i]);
                }
            }
        } catch (IOException e) {}
        flush();
    }

    public final void sendByteArrayB(byte room, byte table, byte[] values) {
        this.packet = new ByteStreamHolder(25);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            // The count is one byte, so 256 values would be sent as 0; write also keeps only the
            // low 8 bits of each value.
            this.packet.getDataOutput().writeByte(values.length);
            for (int i = 0; i < values.length; i++)
                this.packet.getDataOutput().write(values[i]);
        } catch (Exception e) {}
        flush();
    }

    public final void sendOpenCup(byte room, byte table) {
        this.packet = new ByteStreamHolder(12);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
        } catch (Exception e) {}
        flush();
    }

    /**
     * Command code 28 is shared with sendGoToPlace.
     */
    public final void sendTwoByteD(byte first, byte second) {
        this.packet = new ByteStreamHolder(28);
        try {
            this.packet.getDataOutput().writeByte(first);
            this.packet.getDataOutput().writeByte(second);
        } catch (Exception e) {}
        flush();
    }

    public final void sendGoToPlace(int place) {
        this.packet = new ByteStreamHolder(28);
        try {
            // Reads the local player id from MainMidlet.m_myPlayerInfo, which must be set; a null
            // there throws out before flush, since only IOException is caught.
            this.packet.getDataOutput().writeInt(MainMidlet.m_myPlayerInfo.id);
            this.packet.getDataOutput().writeShort(place);
        } catch (IOException e) {}
        flush();
    }

    public final void requestTables(byte room) {
        this.packet = new ByteStreamHolder(2);
        try {
            this.packet.getDataOutput().writeByte(room);
        } catch (IOException e) {}
        flush();
    }

    public final void sendJoinTable(int room, int table, String password) {
        this.packet = new ByteStreamHolder(3);
        try {
            this.packet.getDataOutput().writeByte(room);
            this.packet.getDataOutput().writeByte(table);
            // The password string is written even when it is empty.
            this.packet.getDataOutput().writeUTF(password);
        } catch (IOException e) {}
        flush();
    }

    public final void sendLogout() {
        this.packet = new ByteStreamHolder(-75);
        try {
            // Writes through SocketClient.getInstance().writePacket rather than the stored
            // connection's accept, and any failure is printed.
            SocketClient.getInstance().writePacket(this.packet);
            this.packet.closeStreams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendEmptyY() {
        // These three commands take their codes from GameConstants rather than a literal.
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

    public final void requestVerses() {
        this.packet = new ByteStreamHolder(-93);
        flush();
    }

    public final void sendEmptyCC() {
        this.packet = new ByteStreamHolder(-97);
        flush();
    }

    public final void sendArrangeVerse(int verseId) {
        this.packet = new ByteStreamHolder(-94);
        try {
            // verseId is cut to one byte.
            this.packet.getDataOutput().writeByte(verseId);
        } catch (IOException e) {}
        flush();
    }

    public final void sendWheelSpin(int[] bets, int totalBet) {
        this.packet = new ByteStreamHolder(-95);
        try {
            // Total bet is an int, then exactly eight bytes from bets[0..7]; bets needs at least
            // eight entries, or ArrayIndexOutOfBoundsException escapes before flush.
            this.packet.getDataOutput().writeInt(totalBet);
            for (byte i = 0; i < 8; i++)
                this.packet.getDataOutput().writeByte(bets[i]);
        } catch (IOException e) {}
        flush();
    }

    public final void sendVisitByName(String name, int type) {
        this.packet = new ByteStreamHolder(-99);
        try {
            this.packet.getDataOutput().writeUTF(name);
            // type follows the name as a four-byte int.
            this.packet.getDataOutput().writeInt(type);
        } catch (IOException e) {}
        flush();
    }

    public final void sendByteO(int value) {
        this.packet = new ByteStreamHolder(-100);
        try {
            // value is truncated to one byte.
            this.packet.getDataOutput().writeByte(value);
        } catch (IOException e) {}
        flush();
    }
}
