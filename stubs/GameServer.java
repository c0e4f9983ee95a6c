import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A plain stand-in for the game's server, which is not part of this client. It lets the client run
 * on one machine: it listens on 127.0.0.1, speaks the client's framing (type byte, unsigned-short
 * length, payload; after the key message -27 both sides XOR with the rolling key) and answers each
 * request from a small in-memory state. No game rules beyond what the client reads.
 *
 * Run: java stubs/GameServer.java 7777   In tests: GameServer.start(port) ... stop().
 * Each request type has one method below; add new answers the same way.
 */
public class GameServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7777;
        start(port);
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }

    public static GameServer start(int port) throws IOException {
        final GameServer server = new GameServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        Thread t = new Thread(new Runnable() {
            public void run() {
                server.acceptLoop();
            }
        }, "stand-in-accept");
        t.start();
        return server;
    }

    /** One player account with what the client shows of it. */
    public static final class Account {
        public int id;
        public String name;
        public String password;
        public String gender = "";
        public int level = 1;
        public int experience;
        public int gold = 1000;
        public int xu = 100;
        public int mcoin;
        public String suffix = "";
        public String subtitle = "";
        public String description = "";
        public int tick;
    }

    private final ServerSocket listener;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final List<Peer> peers = new ArrayList<Peer>();
    private int nextId = 1;

    private GameServer(ServerSocket listener) {
        this.listener = listener;
    }

    public void stop() {
        try {
            listener.close();
        } catch (IOException e) {
        }
        synchronized (peers) {
            for (Peer p : peers) {
                p.close();
            }
            peers.clear();
        }
    }

    /** Adds an account as register does; returns null when the name is taken. */
    public synchronized Account addAccount(String name, String password, String gender) {
        if (accounts.containsKey(name.toLowerCase())) {
            return null;
        }
        Account a = new Account();
        a.id = nextId++;
        a.name = name;
        a.password = password;
        a.gender = gender;
        accounts.put(name.toLowerCase(), a);
        return a;
    }

    public synchronized Account account(String name) {
        return accounts.get(name.toLowerCase());
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                final Peer p = new Peer(listener.accept());
                synchronized (peers) {
                    peers.add(p);
                }
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        serve(p);
                    }
                }, "stand-in-peer");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Peer p) {
        try {
            p.sendKey();
            while (true) {
                Msg m = p.read();
                dispatch(p, m.type, m.in);
            }
        } catch (IOException e) {
            // the client closed the connection
        } finally {
            p.close();
            synchronized (peers) {
                peers.remove(p);
            }
        }
    }

    private void dispatch(Peer p, int type, DataInputStream in) throws IOException {
        switch (type) {
        case -43: onCpId(p, in); break;
        case -71: onRefcode(p, in); break;
        case -1: onLogin(p, in); break;
        case -58: onRegister(p, in); break;
        case -68: onPacks(p, in); break;
        case -4: onRecords(p, in); break;
        case -6: onFriends(p, in); break;
        case -35: onSearch(p, in); break;
        case -32: onAddFriend(p, in); break;
        case -30: onFriendAnswer(p, in); break;
        case -31: onRemoveFriend(p, in); break;
        case -34: onMessage(p, in); break;
        case -52: onRanking(p, in); break;
        case -39: onJournal(p, in); break;
        case -8: onQuests(p, in); break;
        case -40: onDaily(p, in); break;
        case -41: onDailyAccept(p, in); break;
        case -57: onDailyRelief(p, in); break;
        case -53: onProfile(p, in); break;
        case -46: onVip(p, in); break;
        case -47: onVipExtend(p, in); break;
        default:
            System.err.println("stand-in: no answer for message " + type);
        }
    }

    // ---- answers, one per request type ----

    /** -43: the client's provider id byte. Kept; the answer comes with the refcode. */
    private void onCpId(Peer p, DataInputStream in) throws IOException {
        p.cpId = in.readByte();
    }

    /** -71: the client's referral code; answered with -43, 1 when it has one. */
    private void onRefcode(Peer p, DataInputStream in) throws IOException {
        p.refcode = in.readUTF();
        Out out = new Out(-43);
        out.writeByte(p.refcode.length() > 0 ? 1 : 0);
        p.send(out);
    }

    /** -1: name, password, version, refcode. Answer -3 (the player) or -50 (refusal text). */
    private void onLogin(Peer p, DataInputStream in) throws IOException {
        String name = in.readUTF().trim();
        String password = in.readUTF();
        in.readUTF(); // version
        in.readUTF(); // refcode
        Account a = account(name);
        if (a == null || !a.password.equals(password)) {
            p.send(text(-50, "Tên đăng nhập hoặc mật khẩu không đúng"));
            return;
        }
        p.account = a;
        Out out = new Out(-3);
        out.writeInt(a.id);
        out.writeUTF(a.name);
        out.writeInt(a.level);
        out.writeShort(0);
        out.writeInt(a.gold);
        out.writeInt(a.xu);
        out.writeInt(0); // icon
        out.writeUTF("");
        out.writeUTF("");
        out.writeUTF(a.gender);
        out.writeInt(a.experience);
        out.writeUTF(a.suffix);
        out.writeUTF(a.subtitle);
        out.writeUTF(a.description);
        out.writeByte(a.tick);
        out.writeInt(a.mcoin);
        out.writeByte(p.refcode.length() > 0 ? 1 : 0);
        out.writeByte(0); // rank
        out.writeByte(0); // state
        out.writeShort(0);
        p.send(out);
        deliverWaiting(p);
    }

    /** -58: name, password, version, gender, refcode (wire order). Answer -50 text. */
    private void onRegister(Peer p, DataInputStream in) throws IOException {
        String name = in.readUTF().trim();
        String password = in.readUTF();
        in.readUTF(); // version
        String gender = in.readUTF();
        in.readUTF(); // refcode
        if (name.length() == 0 || password.length() == 0) {
            p.send(text(-50, "Tên đăng nhập và mật khẩu không được để trống"));
        } else if (addAccount(name, password, gender) == null) {
            p.send(text(-50, "Tên đăng nhập đã có người dùng"));
        } else {
            p.send(text(-50, "Đăng ký thành công, mời bạn đăng nhập"));
        }
    }

    /** -68: the image packs the client keeps; answered with their (id, version) list, none here. */
    private void onPacks(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-68);
        out.writeByte(0);
        p.send(out);
    }

    /** -4: the data table headers (type, name, version); none here. */
    private void onRecords(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-4);
        out.writeByte(0);
        p.send(out);
    }

    // ---- friends, mail, quests, rankings, journal, profile and VIP ----

    /** What the social answers keep of one player. */
    static final class Social {
        final List<Integer> friends = new ArrayList<Integer>();
        final List<String> journal = new ArrayList<String>();
        /** Messages for the player that wait until the next login. */
        final List<Out> waiting = new ArrayList<Out>();
        int messagesSent;
        int questNo = 1;
        int dailyNo = 1;
        boolean dailyAccepted;
        int dailyStart;
    }

    private final Map<Integer, Social> social = new HashMap<Integer, Social>();

    /** Quests in order: label, and the count of friends, sent messages and level they need. */
    private static final String[] QUESTS = {"Kết bạn với 1 người", "Gửi 2 tin nhắn cho bạn bè", "Đạt cấp độ 2"};
    private static final int[] QUEST_NEED = {1, 2, 2};
    private static final int DAILY_COUNT = 3;
    private static final int DAILY_GOLD = 50;
    private static final int DAILY_XU = 5;
    private static final int DAILY_RELIEF = 10;

    private synchronized Social social(Account a) {
        Social s = social.get(a.id);
        if (s == null) {
            s = new Social();
            social.put(a.id, s);
        }
        return s;
    }

    private synchronized Account accountById(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private Peer online(Account a) {
        synchronized (peers) {
            for (Peer p : peers) {
                if (p.account == a) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Sends now when the player is online, else keeps it for the next login. */
    private void deliver(Account to, Out out) throws IOException {
        Peer p = online(to);
        if (p != null) {
            p.send(out);
        } else {
            synchronized (this) {
                social(to).waiting.add(out);
            }
        }
    }

    /** Called after login: what came while the player was away. */
    private void deliverWaiting(Peer p) throws IOException {
        List<Out> list;
        synchronized (this) {
            list = new ArrayList<Out>(social(p.account).waiting);
            social(p.account).waiting.clear();
        }
        for (Out out : list) {
            p.send(out);
        }
    }

    private boolean isMale(Account a) {
        return a.gender != null && a.gender.equalsIgnoreCase("Nam");
    }

    /** -6: the friend list. */
    private void onFriends(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-6);
        List<Integer> ids = new ArrayList<Integer>(social(p.account).friends);
        out.writeShort(ids.size());
        for (int id : ids) {
            Account f = accountById(id);
            out.writeInt(f.id);
            out.writeUTF(f.name);
            out.writeInt(f.level);
            out.writeInt(f.gold);
            out.writeInt(f.xu);
            out.writeInt(f.mcoin);
            out.writeBoolean(online(f) != null);
            out.writeInt(0); // icon
            out.writeInt(f.experience);
            out.writeUTF(f.subtitle);
            out.writeByte(f.tick);
        }
        p.send(out);
    }

    /** -35: search by one field: 0 name, 1 level, 2 gold (at least), 3 gender (1 male). */
    private void onSearch(Peer p, DataInputStream in) throws IOException {
        int field = in.readByte();
        String name = field == 0 ? in.readUTF().trim().toLowerCase() : "";
        int number = field == 1 || field == 2 ? in.readInt() : field == 3 ? in.readByte() : 0;
        List<Account> found = new ArrayList<Account>();
        synchronized (this) {
            for (Account a : accounts.values()) {
                boolean match = field == 0 ? name.length() > 0 && a.name.toLowerCase().indexOf(name) >= 0
                        : field == 1 ? a.level == number
                        : field == 2 ? a.gold >= number
                        : field == 3 && isMale(a) == (number == 1);
                if (match && a != p.account && found.size() < 20) {
                    found.add(a);
                }
            }
        }
        Out out = new Out(-35);
        out.writeShort(found.size());
        for (Account a : found) {
            out.writeInt(a.id);
            out.writeUTF(a.name);
            out.writeInt(a.level);
            out.writeInt(a.gold);
            out.writeInt(a.xu);
            out.writeBoolean(true);
            out.writeInt(0); // icon
        }
        p.send(out);
    }

    /** The player as -32 and -30 carry it. */
    private static void writeRequester(Out out, Account a) throws IOException {
        out.writeInt(a.id);
        out.writeUTF(a.name);
        out.writeInt(a.level);
        out.writeInt(a.gold);
        out.writeInt(a.xu);
        out.writeShort(0); // icon
        out.writeByte(a.tick);
    }

    /** -32: invite a player to be friends; the invitation goes to that player. */
    private void onAddFriend(Peer p, DataInputStream in) throws IOException {
        Account to = accountById(in.readInt());
        if (to == null || to == p.account) {
            p.send(text(-50, "Không tìm thấy người chơi"));
            return;
        }
        if (social(p.account).friends.contains(to.id)) {
            p.send(text(-50, "Bạn đã có người này trong danh sách ."));
            return;
        }
        Out out = new Out(-32);
        writeRequester(out, p.account);
        deliver(to, out);
    }

    /** -30: the answer to an invitation (inviter id, yes or no); the inviter is told. */
    private void onFriendAnswer(Peer p, DataInputStream in) throws IOException {
        Account inviter = accountById(in.readInt());
        boolean yes = in.readBoolean();
        if (inviter == null || inviter == p.account) {
            return;
        }
        String note = "";
        if (yes) {
            synchronized (this) {
                if (!social(p.account).friends.contains(inviter.id)) {
                    social(p.account).friends.add(inviter.id);
                    social(inviter).friends.add(p.account.id);
                }
                social(p.account).journal.add("Bạn và " + inviter.name + " đã là bạn bè");
                social(inviter).journal.add("Bạn và " + p.account.name + " đã là bạn bè");
            }
            note = p.account.name + " đã đồng ý kết bạn";
        }
        Out out = new Out(-30);
        writeRequester(out, p.account);
        out.writeBoolean(yes);
        out.writeUTF(note);
        deliver(inviter, out);
    }

    /** -31: remove a friend, both ways. */
    private void onRemoveFriend(Peer p, DataInputStream in) throws IOException {
        Integer id = in.readInt();
        Account other = accountById(id);
        synchronized (this) {
            social(p.account).friends.remove(id);
            if (other != null) {
                social(other).friends.remove((Integer) p.account.id);
            }
        }
    }

    /** -34: a message (to id, text), passed on as -34 (from id, from name, text, time). */
    private void onMessage(Peer p, DataInputStream in) throws IOException {
        Account to = accountById(in.readInt());
        String body = in.readUTF();
        if (to == null) {
            p.send(text(-50, "Không tìm thấy người nhận"));
            return;
        }
        Out out = new Out(-34);
        out.writeInt(p.account.id);
        out.writeUTF(p.account.name);
        out.writeUTF(body);
        out.writeUTF(new java.text.SimpleDateFormat("HH:mm dd/MM").format(new java.util.Date()));
        synchronized (this) {
            social(p.account).messagesSent++;
            social(to).journal.add(p.account.name + " đã gửi tin nhắn cho bạn");
        }
        deliver(to, out);
    }

    /** The value a board is ranked by: 0 level, 1 gold, 2 xu, 3 mcoin, 4 iq. */
    private static long boardValue(Account a, int board) {
        switch (board) {
        case 0: return (long) a.level << 32 | a.experience;
        case 1: return a.gold;
        case 2: return a.xu;
        case 3: return a.mcoin;
        default: return 0;
        }
    }

    /** -52: one ranking board, best first, from all players. */
    private void onRanking(Peer p, DataInputStream in) throws IOException {
        final int board = in.readShort();
        List<Account> all;
        synchronized (this) {
            all = new ArrayList<Account>(accounts.values());
        }
        java.util.Collections.sort(all, new java.util.Comparator<Account>() {
            public int compare(Account a, Account b) {
                long d = boardValue(b, board) - boardValue(a, board);
                return d > 0 ? 1 : d < 0 ? -1 : a.id - b.id;
            }
        });
        int count = Math.min(all.size(), 20);
        Out out = new Out(-52);
        out.writeShort(1); // pages
        out.writeShort(count);
        for (int i = 0; i < count; i++) {
            Account a = all.get(i);
            out.writeInt(a.id);
            out.writeUTF(a.name);
            out.writeInt(a.level);
            out.writeInt(a.gold);
            out.writeInt(a.xu);
            out.writeInt(a.mcoin);
            out.writeInt(0); // icon
            out.writeBoolean(online(a) != null);
            out.writeUTF(a.subtitle);
            out.writeInt(a.experience);
            out.writeInt(0); // iq
            out.writeByte(a.tick);
        }
        p.send(out);
    }

    /** -39: the journal, newest first. */
    private void onJournal(Peer p, DataInputStream in) throws IOException {
        List<String> lines;
        synchronized (this) {
            lines = new ArrayList<String>(social(p.account).journal);
        }
        Out out = new Out(-39);
        out.writeShort(lines.size());
        for (int i = lines.size() - 1; i >= 0; i--) {
            out.writeUTF(lines.get(i));
        }
        p.send(out);
    }

    /** Progress of quest n (0-based) for a player. */
    private int questProgress(Account a, int n) {
        Social s = social(a);
        return n == 0 ? s.friends.size() : n == 1 ? s.messagesSent : a.level;
    }

    /** A reward as -9 (quest) or -42 (daily): number, gold, xu, experience, level, no items. */
    private void sendReward(Peer p, int type, int number, int gold, int xu, int experience, String journal) throws IOException {
        Account a = p.account;
        synchronized (this) {
            a.gold += gold;
            a.xu += xu;
            a.experience += experience;
            // the level as the client counts it: each level needs 100 more experience
            int left = a.experience;
            for (a.level = 1; left >= a.level * 100; a.level++) {
                left -= a.level * 100;
            }
            social(a).journal.add(journal);
        }
        Out out = new Out(type);
        out.writeShort(number);
        out.writeShort(gold);
        out.writeShort(xu);
        out.writeShort(experience);
        out.writeInt(a.level);
        out.writeShort(0);
        p.send(out);
    }

    /** A requirement row: kind 5 carries only the target count. */
    private static void writeRequirement(Out out, String label, int done, int need) throws IOException {
        out.writeByte(5);
        out.writeUTF(label);
        out.writeShort(Math.min(done, need));
        out.writeUTF(String.valueOf(need));
    }

    /** -8: the current quest, or its reward (-9) once it is done. */
    private void onQuests(Peer p, DataInputStream in) throws IOException {
        Social s = social(p.account);
        int n = s.questNo - 1;
        if (n >= QUESTS.length) {
            p.send(text(-50, "Bạn đã hoàn thành hết nhiệm vụ"));
            return;
        }
        int gold = 100 * s.questNo;
        int xu = 10 * s.questNo;
        int experience = 50 * s.questNo;
        if (questProgress(p.account, n) >= QUEST_NEED[n]) {
            synchronized (this) {
                s.questNo++;
            }
            sendReward(p, -9, n + 1, gold, xu, experience, "Hoàn thành nhiệm vụ " + (n + 1));
            return;
        }
        Out out = new Out(-8);
        out.writeShort(s.questNo);
        out.writeShort(gold);
        out.writeShort(xu);
        out.writeShort(experience);
        out.writeShort(0); // reward items
        out.writeByte(1);
        writeRequirement(out, QUESTS[n], questProgress(p.account, n), QUEST_NEED[n]);
        p.send(out);
    }

    /** -40: today's quest: send a message to a friend after taking it. */
    private void onDaily(Peer p, DataInputStream in) throws IOException {
        Social s = social(p.account);
        if (s.dailyNo > DAILY_COUNT) {
            Out out = new Out(-40);
            out.writeByte(-1);
            p.send(out);
            return;
        }
        int done = s.dailyAccepted ? s.messagesSent - s.dailyStart : 0;
        if (s.dailyAccepted && done >= 1) {
            finishDaily(p, s);
            return;
        }
        Out out = new Out(-40);
        out.writeByte(s.dailyNo);
        out.writeInt(200); // gold
        out.writeInt(20); // xu
        out.writeInt(100); // experience
        out.writeInt(DAILY_GOLD); // price to take it in gold
        out.writeInt(DAILY_XU); // or in xu
        out.writeShort(0); // reward items
        out.writeBoolean(s.dailyAccepted);
        out.writeShort(1);
        writeRequirement(out, "Gửi 1 tin nhắn cho bạn bè", done, 1);
        out.writeInt(DAILY_RELIEF);
        p.send(out);
    }

    private void finishDaily(Peer p, Social s) throws IOException {
        int n = s.dailyNo;
        synchronized (this) {
            s.dailyNo++;
            s.dailyAccepted = false;
        }
        sendReward(p, -42, n, 200, 20, 100, "Hoàn thành nhiệm vụ mỗi ngày " + n);
    }

    /** -41: take today's quest, paying with the currency byte (0 gold, 1 xu) when one follows. */
    private void onDailyAccept(Peer p, DataInputStream in) throws IOException {
        Social s = social(p.account);
        Account a = p.account;
        if (s.dailyNo > DAILY_COUNT || s.dailyAccepted) {
            p.send(text(-50, "Bạn đã nhận nhiệm vụ này"));
            return;
        }
        int currency = in.available() > 0 ? in.readByte() : -1;
        int gold = currency == 0 ? DAILY_GOLD : 0;
        int xu = currency == 1 ? DAILY_XU : 0;
        if (currency == -1 && DAILY_GOLD + DAILY_XU > 0 || a.gold < gold || a.xu < xu) {
            p.send(text(-50, "Không đủ tiền để nhận nhiệm vụ"));
            return;
        }
        synchronized (this) {
            a.gold -= gold;
            a.xu -= xu;
            s.dailyAccepted = true;
            s.dailyStart = s.messagesSent;
        }
        Out out = new Out(-41);
        out.writeShort(s.dailyNo);
        out.writeInt(gold);
        out.writeInt(xu);
        p.send(out);
    }

    /** -57: the system finishes the taken daily quest for its Xu price. */
    private void onDailyRelief(Peer p, DataInputStream in) throws IOException {
        Social s = social(p.account);
        if (!s.dailyAccepted || p.account.xu < DAILY_RELIEF) {
            p.send(text(-50, "Không thể hoàn thành nhiệm vụ"));
            return;
        }
        synchronized (this) {
            p.account.xu -= DAILY_RELIEF;
        }
        finishDaily(p, s);
    }

    /** -53: profile texts (name, suffix, subtitle, description, tick); echoed when kept. */
    private void onProfile(Peer p, DataInputStream in) throws IOException {
        in.readUTF(); // name
        Account a = p.account;
        synchronized (this) {
            a.suffix = in.readUTF();
            a.subtitle = in.readUTF();
            a.description = in.readUTF();
            a.tick = in.readByte();
        }
        Out out = new Out(-53);
        out.writeByte(1);
        out.writeUTF(a.suffix);
        out.writeUTF(a.subtitle);
        out.writeUTF(a.description);
        out.writeByte(a.tick);
        p.send(out);
    }

    /** -46: VIP sign-up; answered with -49, the SMS that pays for it. */
    private void onVip(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-49);
        out.writeUTF("Đăng ký VIP bằng tin nhắn SMS, phí 15000đ");
        out.writeUTF("VIP");
        out.writeUTF("8793");
        out.writeUTF(p.account.name);
        out.writeUTF("Bạn có muốn đăng ký VIP không?");
        p.send(out);
    }

    /** -47: VIP extension; answered with -48, the SMS that pays for it. */
    private void onVipExtend(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-48);
        out.writeUTF("Gia hạn VIP bằng tin nhắn SMS, phí 15000đ");
        out.writeUTF("GHVIP");
        out.writeUTF("8793");
        out.writeUTF(p.account.name);
        out.writeUTF("Bạn có muốn gia hạn VIP không?");
        p.send(out);
    }

    private static Out text(int type, String s) throws IOException {
        Out out = new Out(type);
        out.writeUTF(s);
        return out;
    }

    // ---- framing ----

    static final class Out extends DataOutputStream {
        final int type;

        Out(int type) {
            super(new ByteArrayOutputStream());
            this.type = type;
        }

        byte[] bytes() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    static final class Msg {
        int type;
        DataInputStream in;
    }

    /** One client connection with its key and the two rolling key positions. */
    static final class Peer {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        byte[] key;
        int readPos;
        int sendPos;
        Account account;
        int cpId;
        String refcode = "";

        Peer(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        /** Sends -27 in plain form: a length byte and key bytes, each chained to the previous. */
        void sendKey() throws IOException {
            byte[] raw = new byte[8];
            new Random().nextBytes(raw);
            Out m = new Out(-27);
            m.writeByte(raw.length);
            m.write(raw);
            send(m);
            byte[] k = raw.clone();
            for (int i = 0; i + 1 < k.length; i++) {
                k[i + 1] ^= k[i];
            }
            key = k;
        }

        Msg read() throws IOException {
            Msg m = new Msg();
            m.type = (byte) dec(in.readByte());
            int len = (dec(in.readByte()) & 255) << 8 | dec(in.readByte()) & 255;
            byte[] data = new byte[len];
            in.readFully(data);
            for (int i = 0; i < len; i++) {
                data[i] = dec(data[i]);
            }
            m.in = new DataInputStream(new ByteArrayInputStream(data));
            return m;
        }

        synchronized void send(Out m) throws IOException {
            byte[] data = m.bytes();
            out.writeByte(enc((byte) m.type));
            out.writeByte(enc((byte) (data.length >> 8)));
            out.writeByte(enc((byte) data.length));
            for (int i = 0; i < data.length; i++) {
                data[i] = enc(data[i]);
            }
            out.write(data);
            out.flush();
        }

        private byte dec(byte b) {
            if (key == null) {
                return b;
            }
            byte r = (byte) (key[readPos] ^ b);
            readPos = (readPos + 1) % key.length;
            return r;
        }

        private byte enc(byte b) {
            if (key == null) {
                return b;
            }
            byte r = (byte) (key[sendPos] ^ b);
            sendPos = (sendPos + 1) % key.length;
            return r;
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
