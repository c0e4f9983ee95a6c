/*
 * Decodes server messages for the card-table lobby and the game tables. It switches on the message
 * type and reads fields in wire order from the holder's data input. Types 1 and 2 fill the room
 * and table lists. Type 3 picks the game screen by ItemListScreen.gameType and stores it in the
 * static currentScreen, and the other types forward seat, bet, ready, kick and chat updates to
 * that screen. A type-3 message must therefore come before any per-table message, because those
 * dereference currentScreen. Any exception while reading or applying a message is printed and the
 * rest of that message is dropped.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.MainMidlet;

public class PacketHandler2 {
    /**
     * The table screen chosen by the last type-3 message; it is shared by all handler instances
     * and read by every per-table case.
     */
    public static GameTable currentScreen;

    /**
     * Reads one message's whole payload; unknown types read nothing and are ignored. Fields must
     * be read in exactly the order the server wrote them, or every later field shifts.
     */
    public void handleMessage(ByteStreamHolder byteStreamHolder) {
        try {
            switch (byteStreamHolder.type) {
                case 2: {
                    ListMenuScreen.getInstance().release();
                    Vector tables = new Vector();
                    // Type 2: the first byte names the room the tables belong to; table records
                    // follow until the input is empty.
                    byte selectedRoom = byteStreamHolder.getDataInput().readByte();
                    // Each table record is 9 bytes: three bytes, two booleans and an int. A short
                    // trailing record makes a read fail and ends in the catch, after the list
                    // screen was already released.
                    while (byteStreamHolder.getDataInput().available() > 0) {
                        BoardListItem tableItem = new BoardListItem();
                        tableItem.itemId = byteStreamHolder.getDataInput().readByte();
                        tableItem.playerCount = byteStreamHolder.getDataInput().readByte();
                        tableItem.maxPlayers = byteStreamHolder.getDataInput().readByte();
                        // unused flag
                        byteStreamHolder.getDataInput().readBoolean();
                        tableItem.hasPassword = byteStreamHolder.getDataInput().readBoolean();
                        tableItem.betAmount = byteStreamHolder.getDataInput().readInt();
                        // Built from the id with a leading space, e.g. id 7 gives " Bàn 7".
                        tableItem.label = new StringBuffer().append(" Bàn ").append(tableItem.itemId).toString();
                        tables.addElement(tableItem);
                    }
                    ListMenuScreen.getInstance().setItems(tables);
                    ListMenuScreen.getInstance().roomId = selectedRoom;
                    GameCanvas.closeDialog();
                    ListMenuScreen.getInstance().showWithTitle(" Bàn chờ");
                    break;
                }
                case 11: {
                    // Type 11: one player joins. A seat byte comes first, then a player record
                    // laid out like a type-3 seat record without its trailing flag.
                    GameItem player = new GameItem();
                    byte seat = byteStreamHolder.getDataInput().readByte();
                    player.id = byteStreamHolder.getDataInput().readInt();
                    player.label = byteStreamHolder.getDataInput().readUTF();
                    player.setShortName(player.label);
                    player.amounts[GameItem.CURRENCY_GOLD] = byteStreamHolder.getDataInput().readInt();
                    player.amounts[GameItem.CURRENCY_XU] = byteStreamHolder.getDataInput().readInt();
                    player.amounts[GameItem.CURRENCY_MCOIN] = byteStreamHolder.getDataInput().readInt();
                    player.level = byteStreamHolder.getDataInput().readShort();
                    player.experience = byteStreamHolder.getDataInput().readInt();
                    player.rank = byteStreamHolder.getDataInput().readInt();
                    player.isActive = false;
                    currentScreen.setSeat(player, seat);
                    break;
                }
                case 1: {
                    // Type 1: room records are read until the input is empty; unlike type 2, there
                    // is no leading header byte.
                    Vector rooms = new Vector();
                    ItemListScreen.getInstance().release();
                    while (byteStreamHolder.getDataInput().available() > 0) {
                        BoardPlayerItem room = new BoardPlayerItem();
                        room.id = byteStreamHolder.getDataInput().readByte();
                        room.status = byteStreamHolder.getDataInput().readByte();
                        room.kind = byteStreamHolder.getDataInput().readByte();
                        room.betAmount = byteStreamHolder.getDataInput().readInt();
                        room.label = byteStreamHolder.getDataInput().readUTF();
                        room.levelValue = byteStreamHolder.getDataInput().readByte();
                        // The subtitle is just the bet as text, e.g. a bet of 500 gives "500".
                        room.subtitle = new StringBuffer().append(room.betAmount).append("").toString();
                        rooms.addElement(room);
                    }
                    ItemListScreen.getInstance().setItems(rooms);
                    GameCanvas.closeDialog();
                    ItemListScreen.getInstance().showWithTitle("Phòng chờ");
                    break;
                }
                case 22: {
                    // Types 22, 5, 8 and 9 each begin with two bytes that are read only to skip
                    // them.
                    byteStreamHolder.getDataInput().readByte();
                    byteStreamHolder.getDataInput().readByte();
                    int playerId = byteStreamHolder.getDataInput().readInt();
                    int amount = byteStreamHolder.getDataInput().readInt();
                    String status = byteStreamHolder.getDataInput().readUTF();
                    currentScreen.showSeatMessage(playerId, amount, status);
                    break;
                }
                case 5: {
                    byteStreamHolder.getDataInput().readByte();
                    byteStreamHolder.getDataInput().readByte();
                    int bet = byteStreamHolder.getDataInput().readInt();
                    currentScreen.setBet(bet);
                    break;
                }
                case 4: {
                    // Type 4: a player leaves and the owner may change; removal is applied before
                    // the owner update.
                    int playerId = byteStreamHolder.getDataInput().readInt();
                    int ownerId = byteStreamHolder.getDataInput().readInt();
                    currentScreen.removePlayer(playerId);
                    currentScreen.updateOwnerState(ownerId);
                    break;
                }
                case 6: {
                    int playerId = byteStreamHolder.getDataInput().readInt();
                    boolean ready = byteStreamHolder.getDataInput().readBoolean();
                    // Only the local player's own ready change closes the open dialog; other
                    // players' changes just update their seat.
                    if (playerId == MainMidlet.m_myPlayerInfo.id) {
                        GameCanvas.closeDialog();
                    }
                    currentScreen.setReady(playerId, ready);
                    break;
                }
                case 8: {
                    byteStreamHolder.getDataInput().readByte();
                    byteStreamHolder.getDataInput().readByte();
                    int playerId = byteStreamHolder.getDataInput().readInt();
                    currentScreen.removePlayer(playerId);
                    // Every kicked player is removed from the table, but the kick notice with
                    // KickedNoticeAction appears only when the kicked id is the local player.
                    if (playerId != MainMidlet.m_myPlayerInfo.id) break;
                    GameCanvas.showMessage("Bạn đã bị kick bởi chủ sàn", new KickedNoticeAction(this));
                    break;
                }
                case 3: {
                    // Type 3: entering a table. Header fields come first, then one record per seat
                    // until the input ends.
                    byte roomId = byteStreamHolder.getDataInput().readByte();
                    String roomName = byteStreamHolder.getDataInput().readUTF();
                    byte tableId = byteStreamHolder.getDataInput().readByte();
                    String tableName = byteStreamHolder.getDataInput().readUTF();
                    int bet = byteStreamHolder.getDataInput().readInt();
                    int ownerId = byteStreamHolder.getDataInput().readInt();
                    Vector seats = new Vector();
                    while (byteStreamHolder.getDataInput().available() > 0) {
                        GameItem player = new GameItem();
                        player.id = byteStreamHolder.getDataInput().readInt();
                        // An id of -1 marks an empty seat with no further fields. It gets an empty
                        // label but is still added, so the vector keeps one entry per seat.
                        if (player.id == -1) {
                            player.label = "";
                        } else {
                            player.label = byteStreamHolder.getDataInput().readUTF();
                            player.setShortName(player.label);
                            player.amounts[GameItem.CURRENCY_GOLD] = byteStreamHolder.getDataInput().readInt();
                            player.amounts[GameItem.CURRENCY_XU] = byteStreamHolder.getDataInput().readInt();
                            player.amounts[GameItem.CURRENCY_MCOIN] = byteStreamHolder.getDataInput().readInt();
                            player.level = byteStreamHolder.getDataInput().readShort();
                            player.experience = byteStreamHolder.getDataInput().readInt();
                            player.rank = byteStreamHolder.getDataInput().readInt();
                            // unused flag
                            byteStreamHolder.getDataInput().readBoolean();
                            player.isActive = false;
                        }
                        seats.addElement(player);
                    }
                    GameCanvas.closeDialog();
                    // All three game screens are reset before one is chosen, so the previous
                    // table's state is cleared whatever game type follows.
                    DiceGameScreen.reset();
                    TurnBattleScreen.reset();
                    BoardScreen.reset();
                    // Game types other than 1, 2 and 3 leave the previous screen in place, which
                    // may be null.
                    switch (ItemListScreen.gameType) {
                        case 1: {
                            BoardScreen boardScreen = BoardScreen.getInstance();
                            boardScreen.clearBoard();
                            currentScreen = boardScreen;
                            break;
                        }
                        case 2: {
                            currentScreen = DiceGameScreen.getInstance();
                            break;
                        }
                        case 3: {
                            currentScreen = TurnBattleScreen.getInstance();
                            break;
                        }
                    }
                    currentScreen.initTable(roomId, tableId, seats, ownerId, bet, roomName, tableName);
                    break;
                }
                case 9: {
                    byteStreamHolder.getDataInput().readByte();
                    byteStreamHolder.getDataInput().readByte();
                    int playerId = byteStreamHolder.getDataInput().readInt();
                    String message = byteStreamHolder.getDataInput().readUTF();
                    // Type 9: a chat line from the given player id, passed to the current table
                    // screen.
                    currentScreen.receiveChat(playerId, message);
                    break;
                }
            }
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
