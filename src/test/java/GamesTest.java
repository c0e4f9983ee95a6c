import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import unnamed.BoardListItem;
import unnamed.BoardPlayerItem;
import unnamed.BoardScreen;
import unnamed.ByteStreamHolder;
import unnamed.CardState;
import unnamed.DiceGameScreen;
import unnamed.GameItem;
import unnamed.GameTable;
import unnamed.ItemListScreen;
import unnamed.ListMenuScreen;
import unnamed.MainMenuScreen;
import unnamed.ScreenPosition;
import unnamed.ScrollState;
import unnamed.SocketClient;
import unnamed.TurnBattleScreen;

/**
 * Giải Trí: the game choice, rooms and tables, Caro, Bầu cua, Tiến lên's table and the lucky wheel,
 * played against the stand-in, whose own player "Máy" owns the odd tables and sits at empty ones.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamesTest extends ClientHarness {
    static final int CARO = 0, BAU_CUA = 1, TIEN_LEN = 2;
    static final int BOT = 999999;
    /**
     * Tests run in name order and share this one account. Gold and Xu are only read here, so g
     * must leave them untouched for h's sums of 90 Xu and gold less 5000 to hold.
     */
    static GameServer.Account me;
    static int gold;

    /** A new account's money is enough for the wheel and a staked Bầu cua. */
    @BeforeClass
    public static void logInAsNewAccount() {
        me = server.addAccount("tester", "secret", "Nam");
        gold = me.gold;
        logIn("tester", "secret");
        waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void a_gameChoiceOpensItsRoomList() {
        for (int game = CARO; game <= TIEN_LEN; game++) {
            chooseGame(game);
            // Game rows 0 to 2 show as gameType 1 to 3.
            assertEquals(game + 1, ItemListScreen.gameType);
            BoardPlayerItem room = (BoardPlayerItem) ItemListScreen.getInstance().getSelectedItem();
            assertEquals("Phòng 1", room.label);
            // Six tables a room: Caro's have two seats, the others four.
            assertEquals(game == CARO ? 12 : 24, room.kind);
        }
    }

    @Test
    public void b_tableJoinedWithPasswordChatKickAndLeave() {
        chooseGame(CARO);
        openRoom(1);
        assertEquals(1, ((BoardListItem) ListMenuScreen.getInstance().getSelectedItem()).playerCount);
        down();
        assertTrue(((BoardListItem) ListMenuScreen.getInstance().getSelectedItem()).hasPassword);
        fire(); // Bàn 2
        assertTrue(GameCanvas.activeDialog == GameCanvas.textInputDialog);
        type("123");
        rightSoftKey(); // OK
        final BoardScreen board = (BoardScreen) waitForTable(BoardScreen.class);
        waitForMay(board);
        GameServer.Table t = server.table(1, 1, 2);
        assertEquals(me.id, t.seats[0]);
        assertEquals(me.id, t.owner);
        assertEquals(me.id, board.seats[0].id);
        assertEquals("Phòng 1-Bàn 2", board.tableTitle);
        assertEquals("Bắt đầu", board.leftCommand.text);
        assertEquals("Menu", board.rightCommand.text);

        type("57");
        leftSoftKey(); // Chat: the line shows as a bubble at the seat
        assertEquals("57", ((Vector) field(board.seats[0], "tooltipLines")).elementAt(0));

        rightSoftKey(); // Menu
        down();
        fire(); // Đuổi
        fire(); // Máy
        waitFor("Máy kicked", new Condition() {
            public boolean holds() {
                return board.seats[1].id == -1;
            }
        });
        assertEquals(0, t.seats[1]);

        leaveTable(3);
        // -1 means the account holds no seat.
        assertEquals(-1, server.table(1, 1, 2).seatOf(me.id));
    }

    @Test
    public void c_caroPlayedInTurnToTheWinAndItsStake() {
        final int mcoin = me.mcoin;
        chooseGame(CARO);
        openRoom(2); // 100 Mcoin a game
        final BoardScreen board = (BoardScreen) openTable(4, BoardScreen.class);
        waitForMay(board);
        final GameServer.Table t = server.table(1, 2, 4);
        leftSoftKey(); // Bắt đầu
        waitFor("the start", new Condition() {
            public boolean holds() {
                return board.started && "Đánh".equals(board.rightCommand.text);
            }
        });
        // The far column scrolls fully into view; a tap on a cell of the right part takes that
        // cell; left from the first cell wraps to the last and right wraps back.
        for (int i = 0; i < 11; i++) {
            right();
        }
        waitFor("the scroll", new Condition() {
            public boolean holds() {
                // The scroll has settled only when the shown offset reaches the private target.
                // Reading the cursor's pixel position any earlier would use a scroll still moving.
                return ScrollState.scrollX == (Integer) field(GameCanvas.scrollState, "targetX");
            }
        });
        // The board is 18 cells wide, so cell / 18 is the row and cell % 18 the column. After
        // eleven rights the cursor sits at row 6, column 17, the last column: 6 * 18 + 17 = 125.
        assertEquals(6 * 18 + 17, field(board, "cursor"));
        // Cells are 17 pixels apart from x = 1 and 16 wide. Column 17 spans 290 to 306 on the
        // board, and after the scroll its right edge must land inside the screen less a 4-pixel
        // margin.
        assertTrue(1 + 17 * 17 + 16 - ScrollState.scrollX <= GameCanvas.screenWidth - 4);
        // This taps the middle of row 6, column 12, in screen coordinates. Its board point (213,
        // 181) is shifted by the current scroll. The cursor should move there: 6 * 18 + 12 = 120.
        touch(board, 1 + 12 * 17 + 8 - ScrollState.scrollX, 71 + 6 * 17 + 8 - ScrollState.scrollY);
        assertEquals(6 * 18 + 12, field(board, "cursor"));
        for (int i = 0; i < 6; i++) {
            up();
        }
        for (int i = 0; i < 13; i++) {
            left();
        }
        // Six ups reach row 0. Twelve lefts reach column 0, and the thirteenth wraps to the
        // board's last cell, 18 * 18 - 1 = 323, not the end of the row.
        assertEquals(18 * 18 - 1, field(board, "cursor"));
        right();
        int cell = (Integer) field(board, "cursor");
        assertEquals(0, cell);
        final int row = cell / 18, col = cell % 18;
        // Down the cursor's column; Máy answers on the next cell, where the cursor then stands.
        for (int i = 0; i < 5; i++) {
            // Máy's answer leaves the cursor one column right on the row just played. Down then
            // left brings it back to the original column, one row lower.
            if (i > 0) {
                down();
                left();
            }
            fire();
            final int r = row + i;
            final boolean last = i == 4;
            waitFor("move " + i + " and its answer", new Condition() {
                public boolean holds() {
                    int[][] marks = (int[][]) field(board, "board");
                    // A 2 is the tester's mark and a 1 is Máy's. The fifth mark in the column
                    // wins, so no answer is awaited after it.
                    return marks[r][col] == 2 && (last || marks[r][col + 1] == 1);
                }
            });
            assertEquals(2, t.board[r][col]);
            if (i == 0) {
                // Firing again lands on Máy's cell, which is already taken. The client refuses it
                // with a dialog, and the server's mark stays as it was.
                fire();
                assertEquals("Vui lòng chọn ô trống", dialogText());
                fire();
                assertEquals(1, t.board[row][col + 1]);
            }
        }
        waitForDialog(); // the result
        // A win in the 100 Mcoin room pays 90, not the full stake.
        assertEquals("Chúc mừng bạn đã chiến thắng! Bạn được: 90", dialogText());
        assertTrue(!t.started);
        fire(); // OK: the table waits for the next game
        assertEquals("Bắt đầu", board.leftCommand.text);
        assertEquals(mcoin + 90, me.mcoin);
        leaveTable(3);
        waitForLobbyMcoin();
    }

    @Test
    public void d_bauCuaBetShakenAndPaid() {
        final int mcoin = me.mcoin;
        chooseGame(BAU_CUA);
        openRoom(2); // 100 Mcoin a unit
        final DiceGameScreen dice = (DiceGameScreen) openTable(1, DiceGameScreen.class);
        final int seat = dice.indexOfSeatById(me.id);
        // Odd tables are owned by Máy, so Máy hosts here.
        assertEquals(BOT, dice.hostId);
        leftSoftKey(); // Sẵn sàng: Máy starts and shakes
        waitForRightKey(dice, "Đặt"); // the cup shaken
        right();
        rightSoftKey(); // Đặt: one unit on the second symbol
        rightSoftKey();
        assertEquals("Xong", dice.leftCommand.text);
        leftSoftKey(); // Xong
        waitFor("the dice and the money", new Condition() {
            public boolean holds() {
                return me.mcoin != mcoin && dice.seats[seat].getCurrency(GameItem.CURRENCY_MCOIN) == me.mcoin
                        && dice.rightCommand != null && "Tiếp tục".equals(dice.rightCommand.text);
            }
        });
        // Winnings and losses come only in whole 100 Mcoin units.
        assertEquals(0, (me.mcoin - mcoin) % 100);
        rightSoftKey(); // Tiếp tục
        assertEquals("Sẵn sàng", dice.leftCommand.text);
        leaveTable(1);
    }

    @Test
    public void e_tienLenTableJoinedReadiedAndLeft() {
        chooseGame(TIEN_LEN);
        openRoom(1);
        final TurnBattleScreen table = (TurnBattleScreen) openTable(1, TurnBattleScreen.class);
        final GameServer.Table t = server.table(3, 1, 1);
        final int seat = t.seatOf(me.id);
        assertEquals(me.id, table.seats[seat].id);
        assertEquals(BOT, table.hostId);
        leftSoftKey(); // Sẵn sàng
        waitFor("ready", new Condition() {
            public boolean holds() {
                return "Ko sẵn sàng".equals(table.leftCommand.text);
            }
        });
        assertTrue(t.ready[seat]);
        leaveTable(1);
        assertEquals(-1, server.table(3, 1, 1).seatOf(me.id));
    }

    @Test
    public void f_tableRulesRefuseWrongPasswordAndTienLenStart() {
        chooseGame(CARO);
        openRoom(1);
        down();
        fire(); // Bàn 2
        type("9");
        rightSoftKey(); // OK
        waitFor("the refusal", new Condition() {
            public boolean holds() {
                return "Sai mật khẩu".equals(dialogText());
            }
        });
        // A wrong password leaves the table with nobody seated.
        assertEquals(0, server.table(1, 1, 2).taken());
        fire();

        chooseGame(TIEN_LEN);
        openRoom(1);
        final TurnBattleScreen table = (TurnBattleScreen) openTable(4, TurnBattleScreen.class);
        // Table 4 is even and starts empty, so the tester owns it.
        assertEquals(me.id, table.hostId);
        leftSoftKey(); // Bắt đầu
        waitForDialog(); // the answer
        assertEquals("Bàn Tiến lên chưa chia bài được", dialogText());
        assertTrue(!server.table(3, 1, 4).started);
        fire();
        leaveTable(3);
    }

    @Test
    public void g_wheelRefusesABetAboveTheGold() {
        lobbyEntry(5); // Vòng quay
        // Down from 0 puts 50 units (50000 gold) on a button: three buttons pass the gold.
        for (int i = 0; i < 3; i++) {
            down();
            right();
        }
        leftSoftKey(); // Quay
        fire(); // OK
        assertEquals("Bạn không đủ tiền, bạn có muốn đổi Mcoin không?", dialogText());
        assertEquals(gold, me.gold);
        // The refused spin takes none of the 10 Xu it costs.
        assertEquals(100, me.xu);
        rightSoftKey(); // Đóng
        rightSoftKey(); // Đóng the wheel
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void h_wheelSpunForGoldAndXu() {
        lobbyEntry(5); // Vòng quay
        final CardState wheel = CardState.getInstance();
        assertTrue(screen() == wheel);
        ScreenPosition button = ((ScreenPosition[]) field(wheel, "buttons"))[0];
        tap(button.x + 5, button.y + 5);
        assertEquals(5, wheel.bets[0]);
        assertEquals(5000, wheel.totalBet);
        leftSoftKey(); // Quay
        fire(); // OK: 10 Xu a spin
        waitFor("the spin", new Condition() {
            public boolean holds() {
                return me.xu == 90 && spinning(wheel);
            }
        });
        // A spin may take many seconds. The loop gives up after 25 seconds so that the assertion
        // below can fail instead of hanging.
        long end = System.currentTimeMillis() + 25000;
        while (spinning(wheel) && System.currentTimeMillis() < end) {
            pause(100);
        }
        assertTrue(!spinning(wheel));
        // The 5 units placed cost 5000 gold, and whatever the wheel paid back comes on top.
        assertEquals(gold - 5000 + wheel.winnings, me.gold);
        assertEquals("Quay", wheel.leftCommand.text);
        rightSoftKey(); // Đóng
        assertTrue(screen() instanceof MainMenuScreen);
        // The lobby's money line follows the stand-in's gold and Xu.
        waitFor("the money counted", new Condition() {
            public boolean holds() {
                GameItem player = MainMidlet.m_myPlayerInfo;
                return player.getCurrency(0) == me.gold && player.getCurrency(GameItem.CURRENCY_XU) == 90;
            }
        });
    }

    @Test
    public void i_bauCuaCupOpensWhenTheCountIsDownWithoutBets() {
        final int mcoin = me.mcoin;
        chooseGame(BAU_CUA);
        openRoom(2);
        final DiceGameScreen dice = (DiceGameScreen) openTable(1, DiceGameScreen.class);
        leftSoftKey(); // Sẵn sàng: Máy starts and shakes; no bet follows
        // With no bet placed, the cup opens only after the table's countdown ends, so the wait is
        // long.
        long end = System.currentTimeMillis() + 30000;
        while (!(dice.rightCommand != null && "Tiếp tục".equals(dice.rightCommand.text)) && System.currentTimeMillis() < end) {
            pause(200);
        }
        assertEquals("Tiếp tục", dice.rightCommand.text);
        assertEquals(mcoin, me.mcoin);
        rightSoftKey(); // Tiếp tục
        assertEquals("Sẵn sàng", dice.leftCommand.text);
        leaveTable(1);
    }

    @Test
    public void j_bauCuaOwnerPaysNoMoreThanItHolds() {
        // The owner holds nothing, so paying out cannot go below zero. The only possible results
        // are 0 and 100.
        me.mcoin = 0;
        chooseGame(BAU_CUA);
        openRoom(2);
        final DiceGameScreen dice = (DiceGameScreen) openTable(4, DiceGameScreen.class);
        waitForMay(dice);
        final int seat = dice.indexOfSeatById(me.id);
        leftSoftKey(); // Bắt đầu
        waitForRightKey(dice, "Lắc");
        rightSoftKey(); // Lắc: Máy puts one unit on a symbol
        waitForRightKey(dice, "Mở");
        rightSoftKey(); // Mở
        waitFor("the dice and the money", new Condition() {
            public boolean holds() {
                return dice.rightCommand != null && "Tiếp tục".equals(dice.rightCommand.text)
                        && dice.seats[seat].getCurrency(GameItem.CURRENCY_MCOIN) == me.mcoin;
            }
        });
        assertTrue(me.mcoin == 0 || me.mcoin == 100); // Máy's unit is paid from nothing, or lost to the owner
        rightSoftKey(); // Tiếp tục
        leaveTable(3);
    }

    @Test
    public void k_aNewcomerIsSeenWithItsChatAndReady() throws Exception {
        chooseGame(TIEN_LEN);
        openRoom(1);
        final TurnBattleScreen table = (TurnBattleScreen) openTable(4, TurnBattleScreen.class);
        waitForMay(table);
        // The other player on its own connection, through the client's socket class.
        final GameServer.Account guest = server.addAccount("khach", "secret", "Nữ");
        SocketClient other = new SocketClient();
        other.setListener(new SocketTest.Recorder());
        other.connect(MainMidlet.IP, MainMidlet.PORT);
        send(other, -1, "khach", "secret", MainMidlet.version, "");
        send(other, -67, 3);
        send(other, 3, 1, 4, "");
        send(other, 9, 1, 4, "chào");
        send(other, 6, 1, 4, true);
        waitFor("the guest seated, its chat and its ready", new Condition() {
            public boolean holds() {
                GameItem seat = table.getSeatById(guest.id);
                return seat != null && seat.isActive;
            }
        });
        GameItem seat = table.getSeatById(guest.id);
        assertEquals("khach", seat.label);
        assertEquals("chào", ((Vector) field(seat, "tooltipLines")).elementAt(0));
        other.invoke();
        leaveTable(3);
    }

    @Test
    public void l_tableFoundFromTheRoomsMenu() {
        chooseGame(CARO);
        leftSoftKey(); // Menu
        down();
        fire(); // Tìm bàn chơi: the first free table without a password
        BoardScreen board = (BoardScreen) waitForTable(BoardScreen.class);
        assertEquals("Phòng 1-Bàn 1", board.tableTitle);
        assertTrue(server.table(1, 1, 1).seatOf(me.id) >= 0);
        leaveTable(1);
    }

    // ---- driving ----

    /** Sends a message whose fields are bytes, booleans and strings, in order. */
    static void send(SocketClient client, int type, Object... fields) throws IOException {
        ByteStreamHolder message = new ByteStreamHolder(type);
        for (Object f : fields) {
            if (f instanceof String) {
                message.getDataOutput().writeUTF((String) f);
            } else if (f instanceof Boolean) {
                message.getDataOutput().writeBoolean((Boolean) f);
            } else {
                // Every other field must be an Integer. writeByte keeps only the low eight bits,
                // so negative types such as -67 go out as one byte each.
                message.getDataOutput().writeByte((Integer) f);
            }
        }
        client.accept(message);
    }

    static void waitForRightKey(final GameTable table, final String text) {
        waitFor(text, new Condition() {
            public boolean holds() {
                return table.rightCommand != null && text.equals(table.rightCommand.text);
            }
        });
    }

    /** In the lobby, the player's Mcoin counts up or down to the stand-in's. */
    static void waitForLobbyMcoin() {
        // The dialog is closed and the lobby shown again, so that its money line is read from the
        // lobby.
        GameCanvas.closePopups();
        MainMenuScreen.getInstance().onShow();
        waitFor("the Mcoin counted", new Condition() {
            public boolean holds() {
                return MainMidlet.m_myPlayerInfo.getCurrency(GameItem.CURRENCY_MCOIN) == me.mcoin;
            }
        });
    }

    /** Giải Trí, then the game at the given row of its menu: the rooms of that game show. */
    static void chooseGame(int game) {
        lobbyEntry(2);
        // The game's number is its row in the menu. The list then reports it one higher, as
        // gameType.
        for (int i = 0; i < game; i++) {
            down();
        }
        fire();
        waitFor("the rooms", new Condition() {
            public boolean holds() {
                return screen() == ItemListScreen.getInstance() && GameCanvas.activeDialog == null;
            }
        });
    }

    static void openRoom(int room) {
        // Rooms and tables count from 1, and the first is already selected.
        for (int i = 1; i < room; i++) {
            down();
        }
        fire();
        waitForTableList();
    }

    static GameTable openTable(int table, final Class type) {
        for (int i = 1; i < table; i++) {
            down();
        }
        fire();
        return waitForTable(type);
    }

    static void waitForTableList() {
        waitFor("the tables", new Condition() {
            public boolean holds() {
                return screen() == ListMenuScreen.getInstance() && GameCanvas.activeDialog == null;
            }
        });
    }

    static GameTable waitForTable(Class type) {
        waitForScreen(type);
        return (GameTable) screen();
    }

    /** At an empty table the stand-in's player sits down next and is ready. */
    static void waitForMay(final GameTable table) {
        waitFor("Máy to sit", new Condition() {
            public boolean holds() {
                // Seat 1 is watched because the tester took seat 0 at the empty table.
                return table.seats[1].id == BOT && table.seats[1].isActive;
            }
        });
    }

    /** The table's Menu, its "Rời bàn" at the given row, then OK: back to the table list. */
    static void leaveTable(int row) {
        rightSoftKey();
        // The first fire picks "Rời bàn" and the second confirms OK.
        for (int i = 0; i < row; i++) {
            down();
        }
        fire();
        fire();
        waitForTableList();
    }

    /** Holds a point of the board until its cursor moves, and lets go before a second frame. */
    static void touch(BoardScreen board, int x, int y) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        Object cursor = field(board, "cursor");
        display.pointerPressed(x, y);
        long end = System.currentTimeMillis() + 2000;
        // The cursor is a boxed Integer, so it is compared by value. If it never moves, the
        // pointer is still released after 2 seconds, and the caller's assertion reports the
        // failure.
        while (cursor.equals(field(board, "cursor")) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        display.pointerReleased(x, y);
        pause(150);
    }

    static boolean spinning(CardState wheel) {
        return (Boolean) field(wheel, "spinning");
    }
}
