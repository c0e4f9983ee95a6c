/*
 * Drives the running client through its farm menu while a second account, held open by Friend over
 * its own socket, plays the other side of each exchange. Setup registers the accounts, connects
 * binh before ana logs in, and then enters ana's farm. The tests run in name order and build on
 * each other: a_ makes the friendship that finishes quest 1 in c_, and "e_invitation…" sorts
 * before "e_journal…", so cuc's friendship is also in the journal when it is listed. Friend frames
 * and XORs its traffic as the client does, so the server answers it like any client.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import unnamed.ChatPanel;
import unnamed.FarmScreen;
import unnamed.GameData;
import unnamed.GameItem;
import unnamed.InventoryScreen;
import unnamed.ManageListMenu;
import unnamed.MessageList;

/**
 * Friends, messages, quests, rankings, journal and profile, from the farm's menu. The friend is a
 * second player who speaks to the stand-in over its own socket.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialTest extends ClientHarness {
    /** Rows of the farm's Menu. */
    static final int FRIENDS = 3, MESSAGES = 4, QUESTS = 5, DAILY = 6, PROFILE = 8, JOURNAL = 9, RANKING = 11;
    /**
     * Connected once in setup and shared by every test, so it is online whenever ana's invitations
     * and messages are forwarded.
     */
    static Friend binh;

    @BeforeClass
    public static void enterFarm() throws Exception {
        // The account must exist before Friend logs in, because read(-3) skips a -50 refusal and
        // would then block for good.
        server.addAccount("binh", "secret", "Nam");
        binh = new Friend("binh", "secret");
        server.addAccount("ana", "secret", "Nữ");
        logIn("ana", "secret");
        // The lobby is reached once the client holds ana's player info and no dialog is left open.
        waitFor("the lobby", new Condition() {
            public boolean holds() {
                return MainMidlet.m_myPlayerInfo != null && "ana".equals(MainMidlet.m_myPlayerInfo.label) && GameCanvas.activeDialog == null;
            }
        });
        fire(); // Thượng Uyển
        waitForScreen(FarmScreen.class);
    }

    @Test
    public void a_friendFoundAddedShownAndVisited() throws Exception {
        farmMenu(FRIENDS);
        waitForScreen(InventoryScreen.class);
        leftSoftKey(); // Menu
        down();
        down();
        fire(); // Tìm kiếm
        type("binh");
        rightSoftKey(); // Tìm kiếm
        waitForScreen(InventoryScreen.class);
        // A name search matches any account whose name contains "binh" and leaves out the
        // searcher, so binh is the only row.
        assertEquals("binh", ((GameItem) InventoryScreen.getInstance().getSelectedItem()).label);
        rightSoftKey(); // Kết bạn
        // The invitation forwarded to binh begins with the inviter's basics, and its first int is
        // ana's id.
        assertEquals(server.account("ana").id, binh.expect(-32).readInt());
        // The answer carries the inviter's id and yes, so the server records the friendship both
        // ways and sends ana a -30 that fills her friend list.
        binh.send(-30, server.account("ana").id, true);
        waitFor("binh's answer", new Condition() {
            public boolean holds() {
                return GameData.getInstance().friendList != null && GameData.getInstance().friendList.size() == 1;
            }
        });
        fire(); // OK on "binh đã đồng ý kết bạn"
        fire(); // Đóng: the search results close
        farmMenu(FRIENDS);
        waitForScreen(InventoryScreen.class);
        // The list now holds binh alone, so the menu acts on his row.
        assertEquals(1, InventoryScreen.getInstance().getItemCount());
        leftSoftKey();
        down();
        fire(); // Xem thông tin
        waitForScreen(ChatPanel.class);
        leftSoftKey(); // Đóng
        waitForScreen(InventoryScreen.class);
        fire(); // Thăm nhà
        // Visiting sets the farm's partner to the visited player; returning home clears it, which
        // the next wait checks.
        waitFor("binh's farm", new Condition() {
            public boolean holds() {
                GameItem owner = FarmScreen.getInstance().partner;
                return screen() instanceof FarmScreen && GameCanvas.activeDialog == null && owner != null && owner.label.equals("binh");
            }
        });
        rightSoftKey(); // Về nhà
        waitFor("the own farm", new Condition() {
            public boolean holds() {
                return screen() instanceof FarmScreen && GameCanvas.activeDialog == null && FarmScreen.getInstance().partner == null;
            }
        });
    }

    @Test
    public void b_messageSentReadBackAndDeleted() throws Exception {
        farmMenu(FRIENDS);
        waitForScreen(InventoryScreen.class);
        rightSoftKey(); // Chat
        waitForScreen(MessageList.class);
        type("xin chao");
        leftSoftKey(); // Chat: sends the line
        // The forwarded -34 carries the sender's id, name, text and time, so the name is read and
        // skipped to reach the text.
        DataInputStream in = binh.expect(-34);
        assertEquals(server.account("ana").id, in.readInt());
        in.readUTF();
        assertEquals("xin chao", in.readUTF());
        // The reply goes from binh through the server and arrives in ana's open inbox on the
        // selected tab.
        binh.send(-34, server.account("ana").id, "chao ban");
        final MessageList inbox = MessageList.getInstance();
        waitFor("the reply", new Condition() {
            public boolean holds() {
                return inbox.getItem(inbox.selectedTab).text.startsWith("chao ban");
            }
        });
        int tabs = inbox.messages.size();
        // Each Xóa removes the selected tab, so the count drops by exactly one.
        leftSoftKey(); // Xóa
        assertEquals(tabs - 1, inbox.messages.size());
        while (inbox.messages.size() > 0) {
            leftSoftKey(); // Xóa, down to the last tab
        }
        // With every tab deleted, the list stays the current screen, and painting it must not fail
        // on an empty list.
        assertTrue(screen() == inbox);
        inbox.paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
        rightSoftKey(); // Đóng
        waitForScreen(FarmScreen.class);
    }

    @Test
    public void c_questRewardTakenAndDailyQuestTaken() {
        waitForScreen(FarmScreen.class);
        final int gold = server.account("ana").gold;
        // Quest 1 needs one friend, and ana has binh from a_, so the request returns the reward -9
        // instead: 100 gold, 10 Xu and 50 experience for quest number 1.
        farmMenu(QUESTS); // quest 1 (a friend) is done: its reward comes
        waitFor("the reward", new Condition() {
            public boolean holds() {
                return server.account("ana").gold > gold && GameCanvas.activeDialog != null;
            }
        });
        fire(); // OK
        // The second request shows quest 2 as a list, since it needs two sent messages and ana has
        // sent one.
        farmMenu(QUESTS);
        waitForScreen(ManageListMenu.class);
        leftSoftKey(); // Đóng
        farmMenu(DAILY);
        waitForScreen(ManageListMenu.class);
        final int before = server.account("ana").gold;
        rightSoftKey(); // Nhận nhiệm vụ
        pause(300);
        // Paying in gold takes the daily price of 50 Gold, so the account's gold falls below the
        // amount read before.
        fire(); // pay with Gold
        waitFor("the daily quest taken", new Condition() {
            public boolean holds() {
                return server.account("ana").gold < before;
            }
        });
        pause(300);
        fire(); // OK on "Nhận nhiệm vụ thành công"
        leftSoftKey(); // Đóng
    }

    @Test
    public void d_rankingBoardsListed() {
        farmMenu(RANKING);
        waitForScreen(InventoryScreen.class);
        // Only ana and binh exist when the board is built, so it holds two rows.
        assertEquals(2, InventoryScreen.getInstance().getItemCount());
        leftSoftKey(); // Kỷ lục
        down();
        down();
        down();
        fire(); // Đại gia
        waitFor("the Xu board", new Condition() {
            public boolean holds() {
                // Board 2 is ranked by Xu; the wait also needs the board data and the list screen
                // back before counting rows.
                return FarmScreen.getInstance().rankingBoard == 2 && GameData.getInstance().tycoonRanking != null
                        && screen() instanceof InventoryScreen;
            }
        });
        assertEquals(2, InventoryScreen.getInstance().getItemCount());
        if (GameCanvas.activeDialog != null) {
            fire(); // OK on the "Xin chờ" shown while the board was asked for
        }
        leftSoftKey(); // Kỷ lục
        // Six steps down from the top of the Kỷ lục menu reach Đóng.
        for (int i = 0; i < 6; i++) {
            down();
        }
        fire(); // Đóng
        waitForScreen(FarmScreen.class);
    }

    @Test
    public void e_journalListed() {
        waitForScreen(FarmScreen.class);
        farmMenu(JOURNAL);
        waitFor("the journal", new Condition() {
            public boolean holds() {
                return screen() instanceof InventoryScreen && GameData.getInstance().journal != null;
            }
        });
        // By now ana's journal has lines for the friendships with binh and cuc, binh's messages
        // and the finished quest 1.
        assertTrue(InventoryScreen.getInstance().getItemCount() >= 2);
        fire(); // Đóng
    }

    @Test
    public void e_invitationRefusedFromTheMenuThenTaken() throws Exception {
        waitForScreen(FarmScreen.class);
        server.addAccount("cuc", "secret", "Nữ");
        Friend cuc = new Friend("cuc", "secret");
        final int ana = server.account("ana").id;
        final int cucId = server.account("cuc").id;
        final MessageList inbox = MessageList.getInstance();
        // binh's message gives him a tab first, so the invitation's tab is the newest one, which
        // Tin nhắn opens on.
        binh.send(-34, ana, "chao"); // a tab before the invitation's
        waitFor("binh's tab", new Condition() {
            public boolean holds() {
                return inbox.findPlayer(server.account("binh").id) != null;
            }
        });
        cuc.send(-32, ana);
        waitFor("the invitation", new Condition() {
            public boolean holds() {
                return inbox.findPlayer(cucId) != null;
            }
        });
        farmMenu(MESSAGES); // Tin nhắn: cuc's tab, the newest
        waitForScreen(MessageList.class);
        rightSoftKey(); // Menu
        // Refusing sends the answer no; the server tells the inviter and shows ana the refusal
        // text the next wait expects.
        fire(); // Từ chối
        waitFor("the refusal", new Condition() {
            public boolean holds() {
                return dialogText().equals("Bạn đã từ chối lời mời kết bạn của cuc");
            }
        });
        fire(); // OK
        // A second invitation reopens the same tab, marked as invited, so fire takes the default
        // choice, Đồng ý.
        cuc.send(-32, ana);
        waitFor("the second invitation", new Condition() {
            public boolean holds() {
                return inbox.findPlayer(cucId).invited;
            }
        });
        fire(); // Đồng ý
        waitFor("the friendship", new Condition() {
            public boolean holds() {
                return dialogText().equals("Bạn và cuc đã là bạn bè");
            }
        });
        fire(); // OK
        rightSoftKey(); // Đóng
        waitForScreen(FarmScreen.class);
    }

    @Test
    public void f_profileShown() {
        waitForScreen(FarmScreen.class);
        farmMenu(PROFILE);
        waitForScreen(ChatPanel.class);
        rightSoftKey(); // Kết bạn: whether invitations are taken
        down();
        fire(); // Từ chối lời mời
        waitFor("the profile kept", new Condition() {
            public boolean holds() {
                // A status of 1 on the player info and an open dialog show the server kept the
                // changed setting.
                return MainMidlet.m_myPlayerInfo.addFriendStatus == 1 && GameCanvas.activeDialog != null;
            }
        });
        fire();
        leftSoftKey(); // Đóng
    }

    /** The second player: the same framing and rolling key as the client. */
    static final class Friend {
        /**
         * Reads frames the server sends to binh and writes his requests.
         */
        final DataInputStream in;
        final DataOutputStream out;
        /**
         * The key stays null until -27 is decoded, and dec leaves bytes unchanged while it is
         * null.
         */
        byte[] key;
        /**
         * Separate running positions for each direction, since the two streams advance the key
         * independently.
         */
        int readPos;
        int sendPos;

        Friend(String name, String password) throws IOException {
            // The port comes from the server.port system property.
            Socket s = new Socket("127.0.0.1", Integer.getInteger("server.port"));
            in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            // -27 arrives unencrypted: a count byte, then that many raw key bytes.
            byte[] raw = read(-27);
            key = new byte[raw[0]];
            System.arraycopy(raw, 1, key, 0, key.length);
            // Each byte is chained to the previous chained byte, so raw bytes a, b, c become the
            // key a, a^b, a^b^c.
            for (int i = 0; i + 1 < key.length; i++) {
                key[i + 1] ^= key[i];
            }
            // Login fields in wire order: name, password, version "1" and an empty refcode.
            send(-1, name, password, "1", "");
            expect(-3);
        }

        void send(int type, Object... fields) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            for (Object f : fields) {
                if (f instanceof String) {
                    d.writeUTF((String) f);
                } else if (f instanceof Boolean) {
                    d.writeBoolean((Boolean) f);
                } else {
                    // Any field other than a String or Boolean is written as a four-byte int.
                    d.writeInt((Integer) f);
                }
            }
            byte[] data = b.toByteArray();
            // The header is the type byte and a big-endian two-byte length of the payload.
            byte[] head = {(byte) type, (byte) (data.length >> 8), (byte) data.length};
            for (byte x : head) {
                // The header and payload share one running position, so the next frame continues
                // the key where this one stopped.
                out.writeByte(x ^ key[sendPos++ % key.length]);
            }
            for (byte x : data) {
                out.writeByte(x ^ key[sendPos++ % key.length]);
            }
            out.flush();
        }

        byte[] read(int type) throws IOException {
            while (true) {
                // The cast to byte sign-extends the type, so negative message types compare equal
                // to the int argument.
                int t = (byte) dec(in.readByte());
                // The length is rebuilt as an unsigned 16-bit value from two decoded bytes.
                int len = (dec(in.readByte()) & 255) << 8 | dec(in.readByte()) & 255;
                byte[] data = new byte[len];
                in.readFully(data);
                for (int i = 0; i < len; i++) {
                    data[i] = dec(data[i]);
                }
                // Frames of other types are dropped, but only after decoding, so readPos stays in
                // step with the server.
                if (t == type) {
                    return data;
                }
            }
        }

        private byte dec(byte b) {
            return key == null ? b : (byte) (b ^ key[readPos++ % key.length]);
        }

        DataInputStream expect(int type) throws IOException {
            return new DataInputStream(new ByteArrayInputStream(read(type)));
        }
    }
}
