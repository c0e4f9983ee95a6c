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
        public String storagePassword;
        public int level = 1;
        public int experience;
        /** A new account's money: enough for one spin of the wheel, one unit of a staked Bầu cua and the new garden. */
        public int gold = 6000;
        public int xu = 100;
        public int mcoin = 120;
        /** Gardens owned: the first is the farm everyone has. */
        public int gardens = 1;
        public String suffix = "";
        public String subtitle = "";
        public String description = "";
        public int tick;
        public int icon;
        /** The storage: {kind, id, count} per item. */
        public final List<int[]> items = new ArrayList<int[]>();
    }

    private final ServerSocket listener;
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final List<Peer> peers = new ArrayList<Peer>();
    public final List<String> suggestions = new ArrayList<String>();
    /** Player ids start above the places that name a game (28). */
    private int nextId = 1000;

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
        case -99: onVisitByName(p, in); break;
        case -2: onChangePassword(p, in); break;
        case -82: onStoragePassword(p, in); break;
        case -84: onStorageUnlock(p, in); break;
        case -79: onSuggestion(p, in); break;
        case 31: onForum(p, in); break;
        case -81: onUpdate(p, in); break;
        case -75: onLogout(p, in); break;
        case -93: onVerses(p, in); break;
        case -94: onArrangeVerse(p, in); break;
        case -67: onChooseGame(p, in); break;
        case 1: onRooms(p, in); break;
        case 2: onTables(p, in); break;
        case 3: onJoin(p, in); break;
        case 4: onLeave(p, in); break;
        case 6: onReady(p, in); break;
        case 7: onStart(p, in); break;
        case 8: onKick(p, in); break;
        case 9: onTableChat(p, in); break;
        case 10: onTablePassword(p, in); break;
        case 12: onOpen(p, in); break;
        case 18: onPlay(p, in); break;
        case 19: onShake(p, in); break;
        case -95: onWheel(p, in); break;
        case -5: onTable(p, in); break;
        case -14: onBuy(p, in); break;
        case -83: onStorage(p, in); break;
        case -63: onSell(p, in); break;
        case -60: onGift(p, in); break;
        case -54: onExchange(p, in); break;
        case -44: onUseCard(p, in); break;
        case -38: onTopUp(p, in); break;
        case -51: onCard(p, in); break;
        case -74: onGarden(p, in); break;
        case -77: onBuyGarden(p, in); break;
        case -7: onFarm(p, in); break;
        case 28: onPlace(p, in); break;
        case -16: onPot(p, in); break;
        case -17: onSow(p, in); break;
        case -12: onWater(p, in); break;
        case -23: onCatch(p, in); break;
        case -15: onFertilize(p, in); break;
        case -86: onFertilizeAll(p, in); break;
        case -10: onHarvest(p, in); break;
        case -11: onCoins(p, in); break;
        case -64: case -65: case -66: onWholeFarm(p, type); break;
        case -18: onDecor(p, in); break;
        case -19: case -20: onMove(p, in, type); break;
        case -24: onUpgrade(p, in); break;
        case -25: onFeed(p, in); break;
        case -13: onNewRow(p, in); break;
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
        p.storageUnlocked = false;
        Out out = new Out(-3);
        out.writeInt(a.id);
        out.writeUTF(a.name);
        out.writeInt(a.level);
        out.writeShort(0);
        out.writeInt(a.gold);
        out.writeInt(a.xu);
        out.writeInt(a.icon);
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

    /** -4: the data table headers (type, name, version); the client asks -5 for each it lacks. */
    private void onRecords(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-4);
        writeTableHeaders(out);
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
            writeBasics(out, f);
            out.writeInt(f.mcoin);
            out.writeBoolean(online(f) != null);
            out.writeInt(f.icon);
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
            writeBasics(out, a);
            out.writeBoolean(true);
            out.writeInt(a.icon);
        }
        p.send(out);
    }

    /** Id, name, level, Gold and Xu: how player lists start each player. */
    private static void writeBasics(Out out, Account a) throws IOException {
        out.writeInt(a.id);
        out.writeUTF(a.name);
        out.writeInt(a.level);
        out.writeInt(a.gold);
        out.writeInt(a.xu);
    }

    /** The player as -32 and -30 carry it. */
    private static void writeRequester(Out out, Account a) throws IOException {
        writeBasics(out, a);
        out.writeShort(a.icon);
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

    /** -30: the answer to an invitation (inviter id, yes or no); the inviter is told, and so is the one who answered. */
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
        if (!yes) {
            p.send(text(-50, "Bạn đã từ chối lời mời kết bạn của " + inviter.name));
            return;
        }
        Out answer = new Out(-30);
        writeRequester(answer, inviter);
        answer.writeBoolean(true);
        answer.writeUTF("Bạn và " + inviter.name + " đã là bạn bè");
        p.send(answer);
    }

    /** -31: remove a friend, both ways. With the own id (after -74 or -77) it asks for the own farm. */
    private void onRemoveFriend(Peer p, DataInputStream in) throws IOException {
        Integer id = in.readInt();
        Account other = accountById(id);
        if (other == p.account) {
            sendFarm(p, other);
            return;
        }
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
            writeBasics(out, a);
            out.writeInt(a.mcoin);
            out.writeInt(a.icon);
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
        out.writeInt(a.gold); // what is left
        out.writeInt(a.xu);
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

    /** -99: a ranking row's "Thăm nhà": the farm of the player with that name (and a type, unused). */
    private void onVisitByName(Peer p, DataInputStream in) throws IOException {
        Account owner = account(in.readUTF());
        in.readInt();
        if (owner == null) {
            p.send(text(-50, "Không tìm thấy người chơi"));
            return;
        }
        sendFarm(p, owner);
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

    /** -2: account password change, old then new. Answer -50 text. */
    private void onChangePassword(Peer p, DataInputStream in) throws IOException {
        String old = in.readUTF();
        String changed = in.readUTF();
        if (p.account == null || !p.account.password.equals(old)) {
            p.send(text(-50, "Mật khẩu cũ không chính xác"));
        } else {
            p.account.password = changed;
            p.send(text(-50, "Đổi mật khẩu thành công"));
        }
    }

    private static final int STORAGE_PASSWORD_FEE = 100;

    /**
     * -82: storage password, each for the fee the client tells of; type 1 create (new), 2 forgotten
     * (phone), 3 change (new, old). Answer -86 (the Xu left) when done, and -50.
     */
    private void onStoragePassword(Peer p, DataInputStream in) throws IOException {
        int type = in.readByte();
        String first = in.readUTF();
        String second = in.readUTF();
        in.readUTF();
        Account a = p.account;
        if (a == null) {
            return;
        }
        String done = null;
        if (a.xu < STORAGE_PASSWORD_FEE) {
            p.send(text(-50, "Bạn cần " + STORAGE_PASSWORD_FEE + " xu để dùng chức năng này"));
        } else if (type == 1 && a.storagePassword == null) {
            a.storagePassword = first;
            p.storageUnlocked = true; // locked from the next login on
            done = "Tạo mật khẩu cho kho thành công";
        } else if (type == 1) {
            p.send(text(-50, "Kho đã có mật khẩu"));
        } else if (type == 3 && a.storagePassword != null && a.storagePassword.equals(second)) {
            a.storagePassword = first;
            done = "Đặt lại mật khẩu kho thành công";
        } else if (type == 3) {
            p.send(text(-50, "Mật khẩu cũ không chính xác"));
        } else if (a.storagePassword == null) {
            p.send(text(-50, "Kho chưa có mật khẩu"));
        } else {
            done = "Mật khẩu kho đã được gửi tới số " + first + ": " + a.storagePassword;
        }
        if (done != null) {
            a.xu -= STORAGE_PASSWORD_FEE;
            Out out = new Out(-86);
            out.writeInt(a.xu);
            p.send(out);
            p.send(text(-50, done));
        }
    }

    /** -84: the storage password typed to open the storage. Answer -83 (open) or -50. */
    private void onStorageUnlock(Peer p, DataInputStream in) throws IOException {
        String typed = in.readUTF();
        if (p.account != null && (p.account.storagePassword == null || p.account.storagePassword.equals(typed))) {
            p.storageUnlocked = true;
            p.send(new Out(-83));
        } else {
            p.send(text(-50, "Mật khẩu kho không đúng"));
        }
    }

    /** -79: a suggestion; kept, and thanked with an empty -79. */
    private void onSuggestion(Peer p, DataInputStream in) throws IOException {
        synchronized (suggestions) {
            suggestions.add(in.readUTF());
        }
        p.send(new Out(-79));
    }

    /** 31: the forum address, from the forum.url setting; answered with -72. */
    private void onForum(Peer p, DataInputStream in) throws IOException {
        p.send(text(-72, System.getProperty("forum.url", "http://localhost/forum")));
    }

    /** -81: the new version's page, from the update.url setting; answered with -72. */
    private void onUpdate(Peer p, DataInputStream in) throws IOException {
        p.send(text(-72, System.getProperty("update.url", "http://localhost/update")));
    }

    /** The verses of the word game (Tao Đàn / Xếp chữ), by id. */
    private static final String[] VERSES = {"Trăm năm trong cõi người ta", "Chữ tài chữ mệnh khéo là ghét nhau", "Bầu ơi thương lấy bí cùng"};

    /** -93: the verses to arrange; each is an id byte, a byte, a name. */
    private void onVerses(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-93);
        for (int i = 0; i < VERSES.length; i++) {
            out.writeByte(i + 1);
            out.writeByte(0);
            out.writeUTF(VERSES[i]);
        }
        p.send(out);
    }

    /** -94: the verse chosen to arrange; answered with -50 naming it. */
    private void onArrangeVerse(Peer p, DataInputStream in) throws IOException {
        int id = in.readByte();
        p.send(text(-50, id >= 1 && id <= VERSES.length ? "Bạn đã xếp xong câu: " + VERSES[id - 1] : "Không có câu này"));
    }

    /** -75: the player leaves; no answer. */
    private void onLogout(Peer p, DataInputStream in) throws IOException {
        p.account = null;
    }

    private static Out text(int type, String s) throws IOException {
        Out out = new Out(type);
        out.writeUTF(s);
        return out;
    }

    // ---- table games: rooms, tables, Caro, Bầu cua, Tiến lên's table ----

    /** The stand-in's own player, who sits at tables so that a game can be played alone. */
    private static final int BOT = 999999;
    private static final int ROOMS = 2;
    private static final int TABLES = 6;
    /** Bầu cua: the count the client shows while bets are placed. */
    private static final int BET_COUNT = 15;

    /** One table. Seats hold player ids, 0 when empty. */
    static final class Table {
        final int game;
        final int room;
        final int id;
        final int[] seats;
        final boolean[] ready;
        /** Bầu cua: the units each seat put on each of the six symbols. */
        final byte[][] bets;
        /** Caro: 18 by 18, 0 empty, 1 O, 2 X. */
        final int[][] board = new int[18][18];
        String password = "";
        int bet;
        int owner;
        boolean started;
        int turn;
        /** Bầu cua: the rounds started, so that a round's timer opens only its own cup. */
        int round;

        Table(int game, int room, int id) {
            this.game = game;
            this.room = room;
            this.id = id;
            int count = game == 1 ? 2 : 4;
            seats = new int[count];
            ready = new boolean[count];
            bets = new byte[count][6];
            bet = 100 * (room - 1);
            // Odd tables start with the stand-in's player as owner; table 2 has a password.
            if (id % 2 == 1) {
                seats[0] = BOT;
                ready[0] = true;
                owner = BOT;
            } else if (id == 2) {
                password = "123";
            }
        }

        int seatOf(int playerId) {
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] == playerId) {
                    return i;
                }
            }
            return -1;
        }

        int taken() {
            int n = 0;
            for (int s : seats) {
                n += s != 0 ? 1 : 0;
            }
            return n;
        }
    }

    private final Map<String, Table> tables = new HashMap<String, Table>();
    private final Map<Peer, Integer> chosenGame = new HashMap<Peer, Integer>();

    synchronized Table table(int game, int room, int id) {
        String key = game + "/" + room + "/" + id;
        Table t = tables.get(key);
        if (t == null) {
            t = new Table(game, room, id);
            tables.put(key, t);
        }
        return t;
    }

    private synchronized int game(Peer p) {
        Integer g = chosenGame.get(p);
        return g == null ? 0 : g;
    }

    /** The table named by the room and table bytes that begin every table request. */
    private Table table(Peer p, DataInputStream in) throws IOException {
        return table(game(p), in.readByte(), in.readByte());
    }

    private void writePlayer(Out out, int id) throws IOException {
        Account a = id == BOT ? null : accountById(id);
        out.writeInt(id);
        out.writeUTF(a == null ? "Máy" : a.name);
        out.writeInt(a == null ? 10000 : a.gold);
        out.writeInt(a == null ? 100 : a.xu);
        out.writeInt(a == null ? 10000 : a.mcoin);
        out.writeShort(a == null ? 1 : a.level);
        out.writeInt(a == null ? 0 : a.experience);
        out.writeInt(0); // rank
    }

    /** Sends to the real players at the table. */
    private void toTable(Table t, Out out) throws IOException {
        toTable(t, out, null);
    }

    /** Sends to the real players at the table but one. */
    private void toTable(Table t, Out out, Peer except) throws IOException {
        for (int id : t.seats) {
            Account a = id == 0 || id == BOT ? null : accountById(id);
            Peer p = a == null ? null : online(a);
            if (p != null && p != except) {
                p.send(out);
            }
        }
    }

    private Out tableMsg(int type, Table t) throws IOException {
        Out out = new Out(type);
        out.writeByte(t.room);
        out.writeByte(t.id);
        return out;
    }

    /** -67: the game chosen in the lobby (1 Caro, 2 Bầu cua, 3 Tiến lên); answered with it, 0 if unknown. */
    private void onChooseGame(Peer p, DataInputStream in) throws IOException {
        int g = in.readByte();
        if (g < 1 || g > 3) {
            g = 0;
        }
        synchronized (this) {
            chosenGame.put(p, g);
        }
        Out out = new Out(-67);
        out.writeByte(g);
        p.send(out);
    }

    /** 1: the rooms of the chosen game. */
    private void onRooms(Peer p, DataInputStream in) throws IOException {
        int g = game(p);
        Out out = new Out(1);
        for (int r = 1; r <= ROOMS; r++) {
            int players = 0;
            int max = 0;
            for (int i = 1; i <= TABLES; i++) {
                Table t = table(g, r, i);
                players += t.taken();
                max += t.seats.length;
            }
            out.writeByte(r);
            out.writeByte(players);
            out.writeByte(max);
            out.writeInt(100 * (r - 1));
            out.writeUTF("Phòng " + r);
            out.writeByte(0); // lowest level
        }
        p.send(out);
    }

    /** 2: the tables of a room. */
    private void onTables(Peer p, DataInputStream in) throws IOException {
        int room = in.readByte();
        Out out = new Out(2);
        out.writeByte(room);
        for (int i = 1; i <= TABLES; i++) {
            Table t = table(game(p), room, i);
            out.writeByte(i);
            out.writeByte(t.taken());
            out.writeByte(t.seats.length);
            out.writeBoolean(t.started);
            out.writeBoolean(t.password.length() > 0);
            out.writeInt(t.bet);
        }
        p.send(out);
    }

    /** 3: sit at a table (room, table, password); answered with the table and every seat. */
    private void onJoin(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        join(p, t, in.readUTF());
    }

    private void join(Peer p, Table t, String password) throws IOException {
        int me = p.account.id;
        int seat;
        synchronized (this) {
            seat = t.seatOf(me);
            if (seat < 0 && !password.equals(t.password)) {
                p.send(text(-50, "Sai mật khẩu"));
                return;
            }
            if (seat < 0) {
                seat = t.seatOf(0);
            }
            if (seat < 0) {
                p.send(text(-50, "Bàn đã đủ người"));
                return;
            }
            t.seats[seat] = me;
            t.ready[seat] = false;
            if (t.owner == 0) {
                t.owner = me;
            }
        }
        Out out = new Out(3);
        out.writeByte(t.room);
        out.writeUTF("Phòng " + t.room);
        out.writeByte(t.id);
        out.writeUTF("Bàn " + t.id);
        out.writeInt(t.bet);
        out.writeInt(t.owner);
        for (int id : t.seats) {
            if (id == 0) {
                out.writeInt(-1);
            } else {
                writePlayer(out, id);
                out.writeBoolean(false);
            }
        }
        p.send(out);
        Out newcomer = new Out(11);
        newcomer.writeByte(seat);
        writePlayer(newcomer, me);
        toTable(t, newcomer, p);
        // At a table without the stand-in's player, it sits down and gets ready.
        if (t.seatOf(BOT) < 0 && t.seatOf(0) >= 0) {
            int botSeat = t.seatOf(0);
            t.seats[botSeat] = BOT;
            t.ready[botSeat] = true;
            Out sit = new Out(11);
            sit.writeByte(botSeat);
            writePlayer(sit, BOT);
            toTable(t, sit);
            Out ready = new Out(6);
            ready.writeInt(BOT);
            ready.writeBoolean(true);
            toTable(t, ready);
        }
    }

    /** 4: leave the table; the others hear who left and who owns the table now. */
    private void onLeave(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        int me = p.account.id;
        synchronized (this) {
            int seat = t.seatOf(me);
            if (seat < 0) {
                return;
            }
            t.seats[seat] = 0;
            t.ready[seat] = false;
            t.started = false;
            if (t.owner == me) {
                t.owner = t.seatOf(BOT) >= 0 ? BOT : 0;
            }
        }
        Out out = new Out(4);
        out.writeInt(me);
        out.writeInt(t.owner);
        toTable(t, out);
        // Once no real player sits there, the table starts over.
        boolean empty = true;
        for (int id : t.seats) {
            empty &= id == 0 || id == BOT;
        }
        if (empty) {
            synchronized (this) {
                tables.remove(t.game + "/" + t.room + "/" + t.id);
            }
        }
    }

    /** 6: ready or not; when the stand-in's player owns a Caro or Bầu cua table and all are ready, it starts. */
    private void onReady(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        boolean ready = in.readBoolean();
        int seat = t.seatOf(p.account.id);
        if (seat < 0) {
            return;
        }
        t.ready[seat] = ready;
        Out out = new Out(6);
        out.writeInt(p.account.id);
        out.writeBoolean(ready);
        toTable(t, out);
        if (t.owner == BOT && t.game != 3 && allReady(t)) {
            startGame(t);
        }
    }

    private boolean allReady(Table t) {
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] != 0 && t.seats[i] != t.owner && !t.ready[i]) {
                return false;
            }
        }
        return t.taken() > 1;
    }

    /** 7: the owner starts the game. */
    private void onStart(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        if (t.owner != p.account.id || t.started) {
            return;
        }
        if (!allReady(t)) {
            p.send(text(-50, "Người chơi chưa sẵn sàng"));
            return;
        }
        startGame(t);
    }

    private void startGame(final Table t) throws IOException {
        if (t.game == 3) {
            // Tiến lên's cards are not played by this stand-in; only its table is.
            toTable(t, text(-50, "Bàn Tiến lên chưa chia bài được"));
            return;
        }
        t.started = true;
        Out out = tableMsg(7, t);
        if (t.game == 1) {
            for (int[] row : t.board) {
                java.util.Arrays.fill(row, 0);
            }
            t.turn = t.owner;
            out.writeInt(t.owner);
            out.writeShort(30);
            toTable(t, out);
            if (t.owner == BOT) {
                caroMove(t, BOT, 9, 9);
            }
        } else {
            for (byte[] b : t.bets) {
                java.util.Arrays.fill(b, (byte) 0);
            }
            out.writeByte(BET_COUNT);
            toTable(t, out);
            if (t.owner == BOT) {
                toTable(t, tableMsg(19, t));
            }
            // When the client's count is down (a step per 20 frames of 60 ms), the cup opens, bets or not.
            final int round = ++t.round;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(BET_COUNT * 20 * 60);
                        if (t.round == round) {
                            openCup(t);
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    /** 8: the owner removes a seat's player (the stand-in's player only, here). */
    private void onKick(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        int slot = in.readInt();
        if (t.owner != p.account.id || slot < 0 || slot >= t.seats.length || t.seats[slot] != BOT) {
            return;
        }
        t.seats[slot] = 0;
        t.ready[slot] = false;
        Out out = tableMsg(8, t);
        out.writeInt(BOT);
        toTable(t, out);
    }

    /** 9: chat at the table, passed on to the other real players there. */
    private void onTableChat(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        Out out = tableMsg(9, t);
        out.writeInt(p.account.id);
        out.writeUTF(in.readUTF());
        toTable(t, out, p);
    }

    /** 10: the owner sets the table's password. */
    private void onTablePassword(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        String password = in.readUTF();
        if (t.owner == p.account.id) {
            t.password = password;
            p.send(text(-50, "Đã đặt mật khẩu cho bàn"));
        }
    }

    /** 18: a Caro move (row, column), or the Bầu cua bets as (symbol, units) pairs. */
    private void onPlay(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        int me = p.account.id;
        if (!t.started || t.seatOf(me) < 0) {
            return;
        }
        if (t.game == 1) {
            int row = in.readByte();
            int col = in.readByte();
            if (t.turn != me || row < 0 || row >= 18 || col < 0 || col >= 18 || t.board[row][col] != 0) {
                return;
            }
            if (caroMove(t, me, row, col)) {
                return;
            }
            // The stand-in's player answers on the next free cell after the move.
            for (int i = 1; i < 18 * 18; i++) {
                int cell = (row * 18 + col + i) % (18 * 18);
                if (t.board[cell / 18][cell % 18] == 0) {
                    caroMove(t, BOT, cell / 18, cell % 18);
                    return;
                }
            }
        } else if (t.game == 2) {
            Out out = tableMsg(18, t);
            out.writeInt(me);
            out.writeBoolean(true);
            int seat = t.seatOf(me);
            while (in.available() > 1) {
                int symbol = in.readByte();
                int units = in.readByte();
                if (symbol >= 0 && symbol < 6) {
                    t.bets[seat][symbol] = (byte) units;
                    out.writeByte(symbol);
                    out.writeByte(units);
                }
            }
            toTable(t, out);
            if (t.owner == BOT) {
                openCup(t);
            }
        }
    }

    /** Places a mark and tells the table; returns true when it made five in a row. */
    private boolean caroMove(Table t, int id, int row, int col) throws IOException {
        int mark = id == t.owner ? 2 : 1;
        t.board[row][col] = mark;
        t.turn = t.seats[0] == id ? t.seats[1] : t.seats[0];
        Out out = tableMsg(18, t);
        out.writeByte(row);
        out.writeByte(col);
        out.writeByte(mark);
        out.writeInt(id);
        toTable(t, out);
        int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int[] d : dirs) {
            int n = 1;
            for (int s = -1; s <= 1; s += 2) {
                int r = row + s * d[0];
                int c = col + s * d[1];
                while (r >= 0 && r < 18 && c >= 0 && c < 18 && t.board[r][c] == mark) {
                    n++;
                    r += s * d[0];
                    c += s * d[1];
                }
            }
            if (n >= 5) {
                t.started = false;
                for (int i = 0; i < t.seats.length; i++) {
                    t.ready[i] = t.seats[i] == BOT;
                }
                Out end = tableMsg(21, t);
                end.writeInt(id);
                end.writeBoolean(true);
                toTable(t, end);
                if (t.bet > 0) {
                    // The winner gets nine tenths of the stake that the other (whose turn is next) pays.
                    pay(t, id, t.bet * 9 / 10);
                    pay(t, t.turn, -t.bet);
                }
                return true;
            }
        }
        return false;
    }

    /** 19: the owner shakes the cup; the stand-in's player then puts one unit on a symbol. */
    private void onShake(Peer p, DataInputStream in) throws IOException {
        final Table t = table(p, in);
        if (t.game != 2 || !t.started || t.owner != p.account.id) {
            return;
        }
        toTable(t, tableMsg(19, t));
        final int seat = t.seatOf(BOT);
        if (seat < 0) {
            return;
        }
        // After the client's shaking (50 frames) is over, so the owner keeps the Mở key.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(4500);
                    int symbol = new Random().nextInt(6);
                    t.bets[seat][symbol] = 1;
                    Out out = tableMsg(18, t);
                    out.writeInt(BOT);
                    out.writeBoolean(true);
                    out.writeByte(symbol);
                    out.writeByte(1);
                    toTable(t, out);
                    toTable(t, new Out(35));
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /** 12: the owner lifts the cup. */
    private void onOpen(Peer p, DataInputStream in) throws IOException {
        Table t = table(p, in);
        if (t.game == 2 && t.started && t.owner == p.account.id) {
            openCup(t);
        }
    }

    /** Rolls three dice; each bet wins its units times the bet per matching die, or loses them. */
    private void openCup(Table t) throws IOException {
        synchronized (t) {
            if (!t.started) {
                return;
            }
            t.started = false;
        }
        Random random = new Random();
        int[] dice = {random.nextInt(6), random.nextInt(6), random.nextInt(6)};
        int[] gain = new int[t.seats.length];
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] == 0 || t.seats[i] == t.owner) {
                continue;
            }
            for (int symbol = 0; symbol < 6; symbol++) {
                int units = t.bets[i][symbol];
                int hits = (dice[0] == symbol ? 1 : 0) + (dice[1] == symbol ? 1 : 0) + (dice[2] == symbol ? 1 : 0);
                gain[i] += units == 0 ? 0 : hits > 0 ? units * hits * t.bet : -units * t.bet;
            }
            gain[i] = Math.max(gain[i], -mcoinOf(t.seats[i]));
            gain[t.seatOf(t.owner)] -= gain[i];
        }
        int owner = t.seatOf(t.owner);
        gain[owner] = Math.max(gain[owner], -mcoinOf(t.owner));
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] != 0) {
                Account a = t.seats[i] == BOT ? null : accountById(t.seats[i]);
                text.append(a == null ? "Máy" : a.name).append(": ").append(gain[i]).append("\n");
            }
        }
        Out out = tableMsg(21, t);
        out.writeBoolean(false);
        out.writeByte(dice[0]);
        out.writeByte(dice[1]);
        out.writeByte(dice[2]);
        out.writeUTF(text.toString());
        toTable(t, out);
        for (int i = 0; i < t.seats.length; i++) {
            if (t.seats[i] != 0) {
                pay(t, t.seats[i], gain[i]);
            }
            t.ready[i] = t.seats[i] == BOT;
            java.util.Arrays.fill(t.bets[i], (byte) 0);
        }
    }

    /** A player's Mcoin, more than which a table game never takes; the stand-in's player holds any. */
    private int mcoinOf(int id) {
        Account a = id == BOT ? null : accountById(id);
        return a == null ? Integer.MAX_VALUE : a.mcoin;
    }

    /** Adds a game's gain (a loss no more than the player holds) to its Mcoin and tells the table (22). */
    private void pay(Table t, int id, int gain) throws IOException {
        gain = Math.max(gain, -mcoinOf(id));
        Account a = id == BOT ? null : accountById(id);
        if (a != null) {
            a.mcoin += gain;
        }
        Out money = tableMsg(22, t);
        money.writeInt(id);
        money.writeInt(gain);
        money.writeUTF(gain >= 0 ? "Thắng" : "Thua");
        toTable(t, money);
    }

    // ---- the lucky wheel ----

    /** The symbol of each of the wheel's 24 cells, and of each bet button with its multiplier. */
    private static final int[] WHEEL = {2, 6, 15, 14, 0, 2, 4, 8, 9, 16, 1, 3, 2, 6, 13, 12, 1, 5, 4, 10, 11, 16, 0, 7};
    private static final int[] WHEEL_BUTTONS = {0, 2, 4, 6, 8, 10, 12, 14};
    private static final int[] WHEEL_TIMES = {5, 10, 15, 20, 20, 30, 40, 100};

    /**
     * -95: a spin with the total bet in gold and the units on the 8 buttons (1000 gold each); the fee
     * is 10 Xu. Answered with -95: the bet, the winnings and the cell the wheel stops on.
     */
    private void onWheel(Peer p, DataInputStream in) throws IOException {
        Account a = p.account;
        in.readInt();
        int[] units = new int[8];
        int total = 0;
        for (int i = 0; i < 8; i++) {
            units[i] = in.readByte();
            total += units[i] * 1000;
        }
        if (a.gold < total || a.xu < 10) {
            p.send(text(-50, "Bạn không đủ tiền để quay"));
            return;
        }
        int target = new Random().nextInt(WHEEL.length);
        int win = 0;
        for (int i = 0; i < 8; i++) {
            if (WHEEL_BUTTONS[i] == WHEEL[target]) {
                win += units[i] * 1000 * WHEEL_TIMES[i];
            }
        }
        a.gold += win - total;
        a.xu -= 10;
        Out out = new Out(-95);
        out.writeInt(total);
        out.writeInt(win);
        out.writeByte(target);
        p.send(out);
    }

    // ---- shop, storage, exchange and top-up ----

    /** One entry of the item tables: its kind (the storage list 0..7), id, name, prices and sale price. */
    static final class Item {
        final int kind;
        final int id;
        final String name;
        final int gold;
        final int xu;
        final int sell;

        Item(int kind, int id, String name, int gold, int xu, int sell) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.gold = gold;
            this.xu = xu;
            this.sell = sell;
        }
    }

    /** The tables sent as -5 data; a price of 0 means not sold for that currency. Owner fields are -1 (everyone). */
    static final Item[] ITEMS = {
        new Item(0, 1, "Cà rốt", 20, 0, 10), new Item(0, 2, "Cà chua", 40, 2, 20),
        new Item(1, 1, "Chậu đất", 50, 0, 25), new Item(1, 2, "Chậu sứ", 0, 5, 0),
        new Item(2, 1, "Gà", 200, 0, 0), new Item(2, 2, "Vịt", 0, 10, 0),
        new Item(3, 1, "Đèn lồng", 10, 0, 5), new Item(3, 2, "Ghế đá", 0, 1, 0),
        new Item(4, 1, "Sâu xanh", 30, 0, 0), new Item(4, 2, "Sâu đỏ", 60, 0, 0),
        new Item(5, 1, "Phân bón", 15, 0, 0), new Item(5, 2, "Phân vi sinh", 0, 2, 0),
        new Item(6, 1, "Thẻ nâng chậu", 0, 20, 0),
        new Item(7, 1, "Áo đỏ", 100, 0, 50), new Item(7, 2, "Áo xanh", 0, 10, 0),
    };

    static Item item(int kind, int id) {
        for (Item it : ITEMS) {
            if (it.kind == kind && it.id == id) {
                return it;
            }
        }
        return null;
    }

    /** How many of an item the account keeps in its storage. */
    static int stored(Account a, int kind, int id) {
        synchronized (a.items) {
            for (int[] s : a.items) {
                if (s[0] == kind && s[1] == id) {
                    return s[2];
                }
            }
        }
        return 0;
    }

    /** Adds (or with a negative count takes) items in the account's storage. */
    static void store(Account a, int kind, int id, int count) {
        synchronized (a.items) {
            for (int[] s : a.items) {
                if (s[0] == kind && s[1] == id) {
                    s[2] += count;
                    if (s[2] <= 0) {
                        a.items.remove(s);
                    }
                    return;
                }
            }
            if (count > 0) {
                a.items.add(new int[] {kind, id, count});
            }
        }
    }

    private static Out itemMsg(int type, int kind, int id, int count) throws IOException {
        Out out = new Out(type);
        out.writeByte(kind);
        out.writeShort(id);
        out.writeShort(count);
        return out;
    }

    /** -4 headers: one table per kind 0..7, named, with its contents' hash as the version. */
    private void writeTableHeaders(Out out) throws IOException {
        out.writeByte(8);
        for (int kind = 0; kind < 8; kind++) {
            int version = kind + COIN_EVERY + 31 * HARVEST_EXP;
            for (Item it : ITEMS) {
                if (it.kind == kind) {
                    version = version * 31 + (it.id + it.name + it.gold + "/" + it.xu + "/" + it.sell).hashCode();
                }
            }
            out.writeByte(kind);
            out.writeUTF("t" + kind);
            out.writeInt(version);
        }
    }

    /** -5: the table of one kind, in the layout the client reads for it; prices are the values. */
    private void onTable(Peer p, DataInputStream in) throws IOException {
        int kind = in.readByte();
        List<Item> list = new ArrayList<Item>();
        for (Item it : ITEMS) {
            if (it.kind == kind) {
                list.add(it);
            }
        }
        Out out = new Out(-5);
        out.writeByte(kind);
        out.writeShort(list.size());
        for (Item it : list) {
            switch (kind) {
            case 0:
                out.writeShort(it.id); out.writeUTF(it.name); out.writeShort(it.id); out.writeShort(-1);
                out.writeInt(it.gold); out.writeInt(it.xu); out.writeShort(GROW_SECONDS); out.writeShort(it.id);
                out.writeInt(it.gold * 3); out.writeShort(1); out.writeInt(it.sell); out.writeShort(3);
                out.writeShort(HARVEST_EXP); out.writeByte(COIN_EVERY); out.writeByte(1);
                break;
            case 1:
                out.writeShort(it.id); out.writeUTF(it.name); out.writeShort(it.id);
                out.writeInt(it.gold); out.writeInt(it.xu); out.writeByte(1); out.writeShort(1); out.writeShort(99);
                out.writeInt(0); out.writeShort(0); out.writeShort(0); out.writeShort(0); out.writeShort(0);
                out.writeShort(0); out.writeShort(-1); out.writeByte(1);
                break;
            case 2:
                out.writeByte(it.id); out.writeUTF(it.name); out.writeInt(it.gold); out.writeInt(it.xu);
                out.writeShort(it.id); out.writeShort(60); out.writeByte(1); out.writeShort(0); out.writeByte(0);
                out.writeByte(1); out.writeByte(0);
                break;
            case 3:
                out.writeByte(it.id); out.writeShort(it.id); out.writeUTF(it.name); out.writeInt(it.gold);
                out.writeInt(it.xu); out.writeShort(0); out.writeShort(-1); out.writeByte(1);
                break;
            case 4:
                out.writeByte(it.id); out.writeShort(it.id); out.writeUTF(it.name); out.writeInt(it.gold);
                out.writeInt(it.xu); out.writeShort(0); out.writeByte(1);
                break;
            case 5:
                out.writeByte(it.id); out.writeShort(it.id); out.writeUTF(it.name); out.writeByte(it.id == 1 ? 20 : 1);
                out.writeInt(it.gold); out.writeInt(it.xu); out.writeShort(it.id - 1); out.writeByte(1);
                break;
            case 6:
                out.writeByte(it.id); out.writeUTF(it.name); out.writeInt(it.xu); out.writeUTF("");
                out.writeByte(0); out.writeByte(1); out.writeByte(0); out.writeInt(it.gold); out.writeInt(it.xu);
                out.writeShort(0); out.writeByte(1);
                break;
            default:
                out.writeShort(it.id); out.writeUTF(it.name); out.writeInt(it.gold); out.writeInt(it.xu);
                out.writeShort(it.id); out.writeByte(1);
                break;
            }
        }
        p.send(out);
    }

    /**
     * -14: buy kind, id, count, paid in currency 0 (Gold) or 1 (Xu). Answered with -14 (the same
     * fields and the cost, which the client takes off and adds the items to storage) or -50.
     */
    private void onBuy(Peer p, DataInputStream in) throws IOException {
        int kind = in.readByte();
        int id = in.readShort();
        int count = in.readShort();
        int currency = in.readByte();
        Account a = p.account;
        Item it = item(kind, id);
        int price = it == null ? 0 : currency == 0 ? it.gold : it.xu;
        if (price <= 0 || count <= 0) {
            p.send(text(-50, "Vật phẩm không bán"));
            return;
        }
        int cost = price * count;
        synchronized (this) {
            if ((currency == 0 ? a.gold : a.xu) < cost) {
                p.send(text(-50, "Không đủ tiền"));
                return;
            }
            if (currency == 0) {
                a.gold -= cost;
            } else {
                a.xu -= cost;
            }
            if (kind == 2) {
                // An animal lives on the farm, hungry as the first one is.
                for (int i = 0; i < count; i++) {
                    farm(a).birds.add(new int[] {id, 1});
                }
            } else {
                store(a, kind, id, count);
            }
        }
        Out out = new Out(-14);
        out.writeByte(kind);
        out.writeShort(id);
        out.writeShort(count);
        out.writeByte(currency);
        out.writeInt(cost);
        p.send(out);
    }

    /**
     * -83: open the storage; -83 when it is open, -84 when its password is still to be typed, and
     * -85 (the storage password's choices) after -83 while it has none.
     */
    private void onStorage(Peer p, DataInputStream in) throws IOException {
        Account a = p.account;
        if (a.storagePassword != null && !p.storageUnlocked) {
            p.send(new Out(-84));
        } else {
            p.send(new Out(-83));
            if (a.storagePassword == null) {
                p.send(new Out(-85));
            }
        }
    }

    /** -63: sell kind, id, count from storage for Gold; answered with -91 (taken out), -37 (the Gold) and -86 (the Xu). */
    private void onSell(Peer p, DataInputStream in) throws IOException {
        int kind = in.readShort();
        int id = in.readShort();
        int count = in.readShort();
        Account a = p.account;
        Item it = item(kind, id);
        synchronized (this) {
            if (it == null || it.sell <= 0 || count <= 0 || stored(a, kind, id) < count) {
                p.send(text(-50, "Không thể bán vật phẩm này"));
                return;
            }
            store(a, kind, id, -count);
            a.gold += it.sell * count;
        }
        p.send(itemMsg(-91, kind, id, count));
        Out gain = new Out(-37);
        gain.writeByte(1);
        gain.writeInt(it.sell * count);
        p.send(gain);
        Out out = new Out(-86);
        out.writeInt(a.xu);
        p.send(out);
    }

    /** -60: give a friend (by name) kind, id, count from storage; -91 to the giver, -92 to the friend online. */
    private void onGift(Peer p, DataInputStream in) throws IOException {
        String name = in.readUTF().trim();
        int kind = in.readShort();
        int id = in.readShort();
        int count = in.readShort();
        Account a = p.account;
        Account to = account(name);
        synchronized (this) {
            if (to == null || to == a) {
                p.send(text(-50, "Không tìm thấy người chơi " + name));
                return;
            }
            if (count <= 0 || stored(a, kind, id) < count) {
                p.send(text(-50, "Bạn không đủ vật phẩm để tặng"));
                return;
            }
            store(a, kind, id, -count);
            store(to, kind, id, count);
        }
        p.send(itemMsg(-91, kind, id, count));
        Item it = item(kind, id);
        p.send(text(-50, "Bạn đã tặng " + count + " " + (it == null ? "" : it.name) + " cho " + to.name));
        Peer friend = online(to);
        if (friend != null) {
            friend.send(itemMsg(-92, kind, id, count));
        }
    }

    /** Gold for one Xu, and the Xu taken as a fee on each exchange. */
    static final int GOLD_PER_XU = 10;
    static final int EXCHANGE_FEE = 1;

    /**
     * -54: currency and amount. 0 and 1 exchange that many Gold for Xu or Xu for Gold, answered with
     * -61 (terms, result, Gold, Xu); kind 7 puts on the avatar with that id, kept with no answer.
     */
    private void onExchange(Peer p, DataInputStream in) throws IOException {
        int currency = in.readByte();
        int amount = in.readInt();
        Account a = p.account;
        if (currency == 7) {
            if (stored(a, 7, amount) > 0) {
                a.icon = amount;
            }
            return;
        }
        byte result = 0;
        synchronized (this) {
            if (currency == 0 && amount >= GOLD_PER_XU && a.gold >= amount && a.xu + amount / GOLD_PER_XU >= EXCHANGE_FEE) {
                a.gold -= amount - amount % GOLD_PER_XU;
                a.xu += amount / GOLD_PER_XU - EXCHANGE_FEE;
                result = 1;
            } else if (currency == 1 && amount > 0 && a.xu >= amount + EXCHANGE_FEE) {
                a.xu -= amount + EXCHANGE_FEE;
                a.gold += amount * GOLD_PER_XU;
                result = 1;
            }
        }
        Out out = new Out(-61);
        out.writeUTF("1 Xu = " + GOLD_PER_XU + " Gold, phí " + EXCHANGE_FEE + " Xu");
        out.writeByte(result);
        out.writeInt(a.gold);
        out.writeInt(a.xu);
        p.send(out);
    }

    /** -44: use the first card (kind 6) kept in storage; -91 takes it out, -50 says so. */
    private void onUseCard(Peer p, DataInputStream in) throws IOException {
        Account a = p.account;
        Item used = null;
        synchronized (this) {
            for (Item it : ITEMS) {
                if (it.kind == 6 && stored(a, 6, it.id) > 0) {
                    used = it;
                    store(a, 6, it.id, -1);
                    break;
                }
            }
        }
        if (used == null) {
            p.send(text(-50, "Bạn không có thẻ nào"));
            return;
        }
        p.send(itemMsg(-91, 6, used.id, 1));
        p.send(text(-50, "Bạn đã sử dụng " + used.name));
    }

    /** -38: the top-up choices (name, command, number, text); a number of 3 or 4 digits is an SMS, none a card. */
    private void onTopUp(Peer p, DataInputStream in) throws IOException {
        Out out = new Out(-38);
        out.writeUTF("Nạp 15.000đ qua SMS");
        out.writeUTF("NAP");
        out.writeUTF("8577");
        out.writeUTF("15");
        out.writeUTF("Nạp bằng thẻ cào");
        out.writeUTF("NAP");
        out.writeUTF("");
        out.writeUTF("");
        p.send(out);
    }

    /** -51: a phone card (network, number). There is no payment service here, so it is refused. */
    private void onCard(Peer p, DataInputStream in) throws IOException {
        in.readShort();
        in.readUTF();
        p.send(text(-50, "Thẻ không hợp lệ hoặc đã được sử dụng"));
    }

    /** A new garden's price in Xu, Gold and Mcoin. */
    static final int GARDEN_XU = 50;
    static final int GARDEN_GOLD = 5000;
    static final int GARDEN_MCOIN = 20;

    /** -74: go to garden n; an owned one is answered with true and its number, another with the offer to buy it. */
    private void onGarden(Peer p, DataInputStream in) throws IOException {
        int n = in.readShort();
        Out out = new Out(-74);
        out.writeBoolean(n < p.account.gardens);
        if (n < p.account.gardens) {
            out.writeShort(n);
        } else {
            out.writeUTF("Bạn chưa có Vườn mới. Bạn có muốn mua không?");
            out.writeShort(n);
            out.writeInt(GARDEN_XU);
            out.writeInt(GARDEN_GOLD);
            out.writeInt(GARDEN_MCOIN);
        }
        p.send(out);
    }

    /** -77: buy garden n paid in currency 0 Gold, 1 Xu or 2 Mcoin; answered with its number, the balance left and the currency. */
    private synchronized void onBuyGarden(Peer p, DataInputStream in) throws IOException {
        int n = in.readShort();
        int currency = in.readByte();
        Account a = p.account;
        int price = currency == 0 ? GARDEN_GOLD : currency == 1 ? GARDEN_XU : GARDEN_MCOIN;
        int balance = currency == 0 ? a.gold : currency == 1 ? a.xu : currency == 2 ? a.mcoin : -1;
        Out out = new Out(-77);
        out.writeBoolean(n == a.gardens && balance >= price);
        if (n == a.gardens && balance >= price) {
            balance -= price;
            if (currency == 0) {
                a.gold = balance;
            } else if (currency == 1) {
                a.xu = balance;
            } else {
                a.mcoin = balance;
            }
            a.gardens++;
            out.writeShort(n);
            out.writeInt(balance);
            out.writeInt(currency);
        }
        p.send(out);
    }

    // ---- the farm: one per player, with its items kept in the storage above ----

    /** A flower grows for the seconds the seed table sends (-5 kind 0) and drops a coin every COIN_EVERY of its second half. */
    static final int GROW_SECONDS = 60;
    static final int COIN_EVERY = 10;
    static final int HARVEST_EXP = 5;
    static final int ROW_PRICE = 500;
    private static final long CLOCK = System.currentTimeMillis() / 1000;

    /** One farm: plots of six per row, decorations between the rows, and the birds. */
    public static final class Farm {
        /** Per plot: pot, seed, planted at, worms, thirsty, fertilized, coins picked. -1 is none. */
        public final List<int[]> plots = new ArrayList<int[]>();
        public final List<Integer> decor = new ArrayList<Integer>();
        /** Per bird: id, hungry. */
        public final List<int[]> birds = new ArrayList<int[]>();
    }

    private final Map<Integer, Farm> farms = new HashMap<Integer, Farm>();

    /** A new farm has two rows with four pots, a hungry bird, and a few items in the storage. */
    public synchronized Farm farm(Account a) {
        Farm f = farms.get(a.id);
        if (f == null) {
            f = new Farm();
            for (int i = 0; i < 12; i++) {
                f.plots.add(new int[] {i < 4 ? 1 : -1, -1, 0, 0, 0, 0, 0});
            }
            for (int i = 0; i < 6; i++) {
                f.decor.add(-1);
            }
            f.birds.add(new int[] {1, 1});
            int[][] start = {{0, 1, 5}, {0, 2, 3}, {1, 1, 2}, {3, 1, 1}, {4, 1, 3}, {5, 1, 2}, {5, 2, 2}, {6, 1, 1}};
            for (int[] s : start) {
                store(a, s[0], s[1], s[2]);
            }
            farms.put(a.id, f);
        }
        return f;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000 - CLOCK);
    }

    /** Coins a flower has dropped and nobody picked up: one per COIN_EVERY seconds of its second half. */
    private static int coins(int[] plot) {
        if (plot[1] < 0) {
            return 0;
        }
        int grown = Math.min(now() - plot[2], GROW_SECONDS) - GROW_SECONDS / 2;
        return grown <= 0 ? 0 : Math.max(grown / COIN_EVERY - plot[6], 0);
    }

    private static boolean ripe(int[] plot) {
        return plot[1] >= 0 && now() - plot[2] >= GROW_SECONDS;
    }

    private static int harvestGold(int seed) {
        Item it = item(0, seed);
        return it == null ? 0 : it.gold * 3;
    }

    /** The farm's plot i, or null. */
    private int[] plot(Account owner, int i) {
        Farm f = farm(owner);
        return i >= 0 && i < f.plots.size() ? f.plots.get(i) : null;
    }

    private static Out shorts(int type, int... values) throws IOException {
        Out out = new Out(type);
        for (int v : values) {
            out.writeShort(v);
        }
        return out;
    }

    /** -7: a player's farm (player id). */
    private void onFarm(Peer p, DataInputStream in) throws IOException {
        Account owner = accountById(in.readInt());
        if (owner == null) {
            p.send(text(-50, "Không tìm thấy người chơi"));
            return;
        }
        sendFarm(p, owner);
    }

    /** 28: go to a place (own id, place); the place of the own id is the own farm, a game's (1 to 3) a free seat at one of its tables. */
    private void onPlace(Peer p, DataInputStream in) throws IOException {
        in.readInt();
        int place = in.readShort();
        if (place == (short) p.account.id) {
            sendFarm(p, p.account);
            return;
        }
        for (int r = 1; place >= 1 && place <= 3 && r <= ROOMS; r++) {
            for (int i = 1; i <= TABLES; i++) {
                Table t = table(place, r, i);
                if (t.password.length() == 0 && !t.started && t.seatOf(0) >= 0) {
                    join(p, t, "");
                    return;
                }
            }
        }
        p.send(text(-50, "Không có bàn trống"));
    }

    /** The -7 answer: the farm's plots, birds and decorations; the own farm also carries the storage. */
    private void sendFarm(Peer p, Account owner) throws IOException {
        Out out = new Out(-7);
        synchronized (this) {
            Farm f = farm(owner);
            out.writeInt(owner.id);
            out.writeShort(f.plots.size());
            for (int[] plot : f.plots) {
                out.writeShort(plot[0]);
                if (plot[0] != -1) {
                    out.writeShort(plot[1]);
                    if (plot[1] != -1) {
                        out.writeShort(Math.min(now() - plot[2], Short.MAX_VALUE)); // seconds grown
                        out.writeInt(coins(plot));
                        out.writeInt(0);
                        out.writeByte(plot[4]); // thirsty
                        out.writeByte(plot[3] > 0 ? 1 : 0); // worms
                        out.writeByte(plot[5]); // fertilized
                    }
                }
            }
            out.writeShort(f.birds.size());
            for (int[] b : f.birds) {
                out.writeShort(b[0]);
                out.writeByte(0);
                out.writeBoolean(b[1] == 1);
            }
            out.writeShort(0);
            for (int d : f.decor) {
                out.writeShort(d);
            }
            if (owner == p.account) {
                synchronized (owner.items) {
                    out.writeShort(owner.items.size());
                    for (int[] s : owner.items) {
                        out.writeByte(s[0]);
                        out.writeShort(s[1]);
                        out.writeShort(s[2]);
                    }
                }
            }
        }
        p.send(out);
    }

    /** -16: put a stored pot on an empty plot, or store the empty pot back (-1). */
    private synchronized void onPot(Peer p, DataInputStream in) throws IOException {
        int i = in.readShort();
        int pot = in.readShort();
        int[] plot = plot(p.account, i);
        if (plot != null && pot == -1 && plot[0] != -1 && plot[1] == -1) {
            store(p.account, 1, plot[0], 1);
            plot[0] = -1;
        } else if (plot != null && pot != -1 && plot[0] == -1 && stored(p.account, 1, pot) > 0) {
            store(p.account, 1, pot, -1);
            plot[0] = pot;
        } else {
            p.send(text(-50, "Không đặt được chậu"));
            return;
        }
        p.send(shorts(-16, i, pot));
    }

    /** -17: sow a stored seed in a pot, or till the plot (-1); answered with the grow seconds. */
    private synchronized void onSow(Peer p, DataInputStream in) throws IOException {
        int i = in.readShort();
        int seed = in.readShort();
        int[] plot = plot(p.account, i);
        if (plot != null && plot[0] != -1 && seed == -1) {
            plot[1] = -1;
            p.send(shorts(-17, i, -1, 0));
        } else if (plot != null && plot[0] != -1 && plot[1] == -1 && stored(p.account, 0, seed) > 0) {
            store(p.account, 0, seed, -1);
            // A new flower is thirsty and draws the worms its seed attracts.
            int[] sown = {plot[0], seed, now(), seed, 1, 0, 0};
            System.arraycopy(sown, 0, plot, 0, plot.length);
            p.send(shorts(-17, i, seed, GROW_SECONDS));
        } else {
            p.send(text(-50, "Không trồng được"));
        }
    }

    /** -12: water a plot of any farm (owner id, plot); the waterer gets one experience (-22). */
    private synchronized void onWater(Peer p, DataInputStream in) throws IOException {
        Account owner = accountById(in.readInt());
        int[] plot = owner == null ? null : plot(owner, in.readShort());
        if (plot != null && plot[4] == 1) {
            plot[4] = 0;
            p.account.experience++;
            Out out = new Out(-22);
            out.writeInt(1);
            p.send(out);
        }
    }

    /** -23: catch the worms of a plot (owner id, plot); the catcher keeps one worm (kind 4). */
    private synchronized void onCatch(Peer p, DataInputStream in) throws IOException {
        Account owner = accountById(in.readInt());
        int i = in.readShort();
        int[] plot = owner == null ? null : plot(owner, i);
        if (plot == null || plot[3] <= 0) {
            p.send(text(-50, "Cây không có sâu"));
            return;
        }
        int worm = plot[3];
        plot[3] = 0;
        store(p.account, 4, worm, 1);
        p.send(shorts(-23, i, worm));
    }

    /** -15: fertilize a plot (plot, fertilizer): kind 1 takes a fifth off the growing, kind 2 a minute. */
    private synchronized void onFertilize(Peer p, DataInputStream in) throws IOException {
        int i = in.readShort();
        int id = in.readShort();
        int[] plot = plot(p.account, i);
        if (plot == null || plot[1] == -1 || plot[5] == 1 || stored(p.account, 5, id) <= 0) {
            p.send(text(-50, "Không bón được phân"));
            return;
        }
        fertilize(p, i, plot, id);
    }

    /** Harvests a ripe plot for the player: gold and experience, answered as -10 with no item (-1). */
    private Out harvest(Account a, int i, int[] plot) throws IOException {
        int gold = harvestGold(plot[1]);
        plot[1] = -1;
        a.gold += gold;
        a.experience += HARVEST_EXP;
        Out out = new Out(-10);
        out.writeShort(i);
        out.writeInt(gold);
        out.writeInt(HARVEST_EXP);
        out.writeInt(HARVEST_EXP);
        out.writeInt(-1);
        return out;
    }

    /** -10: harvest a ripe plot of the own farm. */
    private synchronized void onHarvest(Peer p, DataInputStream in) throws IOException {
        int i = in.readShort();
        int[] plot = plot(p.account, i);
        if (plot == null || !ripe(plot)) {
            p.send(text(-50, "Hoa chưa đến thời kỳ thu hoạch"));
            return;
        }
        p.send(harvest(p.account, i, plot));
    }

    /** The coins of a plot go to the player who picks them up, ten Gold each; answered as -11. */
    private Out pickCoins(Account picker, int i, int[] plot) throws IOException {
        int n = coins(plot);
        plot[6] += n;
        picker.gold += n * 10;
        Out out = new Out(-11);
        out.writeInt(0);
        out.writeShort(i);
        out.writeInt(n * 10);
        return out;
    }

    /** -11: pick up the coins of a plot of any farm (owner id, plot). */
    private synchronized void onCoins(Peer p, DataInputStream in) throws IOException {
        Account owner = accountById(in.readInt());
        int i = in.readShort();
        int[] plot = owner == null ? null : plot(owner, i);
        if (plot != null) {
            p.send(pickCoins(p.account, i, plot));
        }
    }

    /** -64, -65, -66: harvest, water or pick up the coins of the whole own farm for one Xu a row; answered with the Xu left. */
    private synchronized void onWholeFarm(Peer p, int type) throws IOException {
        Farm f = farm(p.account);
        int cost = f.plots.size() / 6;
        Out out = new Out(type);
        if (p.account.xu < cost) {
            out.writeBoolean(true);
            p.send(out);
            return;
        }
        p.account.xu -= cost;
        for (int i = 0; i < f.plots.size(); i++) {
            int[] plot = f.plots.get(i);
            if (type == -64 && ripe(plot)) {
                p.send(harvest(p.account, i, plot));
            } else if (type == -65) {
                plot[4] = 0;
            } else if (type == -66 && coins(plot) > 0) {
                p.send(pickCoins(p.account, i, plot));
            }
        }
        out.writeBoolean(false);
        out.writeInt(p.account.xu);
        p.send(out);
    }

    /** -18: put a stored decoration (kind 3) on an empty place, or store it back (-1). */
    private synchronized void onDecor(Peer p, DataInputStream in) throws IOException {
        Farm f = farm(p.account);
        int i = in.readShort();
        int id = in.readShort();
        int there = i >= 0 && i < f.decor.size() ? f.decor.get(i) : -2;
        if (id == -1 && there >= 0) {
            store(p.account, 3, there, 1);
        } else if (id != -1 && there == -1 && stored(p.account, 3, id) > 0) {
            store(p.account, 3, id, -1);
        } else {
            p.send(text(-50, "Không đặt được vật trang trí"));
            return;
        }
        f.decor.set(i, id);
        p.send(shorts(-18, i, id));
    }

    /** -19 pots, -20 decorations: move one to another place (from, to); the two places swap. */
    private synchronized void onMove(Peer p, DataInputStream in, int type) throws IOException {
        Farm f = farm(p.account);
        int from = in.readShort();
        int to = in.readShort();
        List<?> places = type == -19 ? f.plots : f.decor;
        if (from >= 0 && from < places.size() && to >= 0 && to < places.size()) {
            java.util.Collections.swap(places, from, to);
        }
        p.send(shorts(type, from, to));
    }

    /**
     * -24: upgrade the pot of a plot to the next kind for Gold and green worms (mode, plot, card or
     * -1); mode 0 asks the price, mode 1 pays. An upgrade card (kind 6) halves the Gold.
     */
    private synchronized void onUpgrade(Peer p, DataInputStream in) throws IOException {
        int mode = in.readByte();
        int i = in.readShort();
        int card = in.readShort();
        int[] plot = plot(p.account, i);
        if (plot == null || plot[0] == -1 || item(1, plot[0] + 1) == null) {
            p.send(text(-50, "Chậu đã nâng cấp tối đa"));
            return;
        }
        int next = plot[0] + 1;
        int gold = card > 0 ? 50 * next : 100 * next;
        Account a = p.account;
        if (mode == 1) {
            if (a.gold < gold || stored(a, 4, 1) < next || card > 0 && stored(a, 6, card) <= 0) {
                p.send(text(-50, "Bạn không đủ Gold hoặc sâu để nâng cấp chậu"));
                return;
            }
            a.gold -= gold;
            store(a, 4, 1, -next);
            if (card > 0) {
                store(a, 6, card, -1);
            }
            plot[0] = next;
        }
        Out out = new Out(-24);
        out.writeByte(mode == 1 ? 1 : 0);
        out.writeShort(i);
        out.writeShort(next);
        out.writeInt(gold);
        out.writeShort(1);
        out.writeShort(next);
        out.writeShort(card);
        p.send(out);
    }

    /** -25: feed a hungry bird one worm of the kind it catches (its id). */
    private synchronized void onFeed(Peer p, DataInputStream in) throws IOException {
        int id = in.readShort();
        for (int[] b : farm(p.account).birds) {
            if (b[0] == id && b[1] == 1) {
                if (stored(p.account, 4, id) <= 0) {
                    p.send(text(-50, "Bạn không có sâu để cho chim ăn"));
                    return;
                }
                store(p.account, 4, id, -1);
                b[1] = 0;
                p.send(shorts(-25, id));
                return;
            }
        }
        p.send(text(-50, "Vật nuôi đã no!"));
    }

    /** -13: a new row of land (six plots and six places) for Gold; mode 0 asks the price, 1 buys. */
    private synchronized void onNewRow(Peer p, DataInputStream in) throws IOException {
        int mode = in.readByte();
        Account a = p.account;
        if (mode == 1) {
            if (a.gold < ROW_PRICE) {
                p.send(text(-50, "Bạn không đủ Gold"));
                return;
            }
            a.gold -= ROW_PRICE;
            Farm f = farm(a);
            for (int i = 0; i < 6; i++) {
                f.plots.add(new int[] {-1, -1, 0, 0, 0, 0, 0});
                f.decor.add(-1);
            }
        }
        Out out = new Out(-13);
        out.writeByte(mode == 1 ? 1 : 0);
        out.writeInt(ROW_PRICE);
        p.send(out);
    }

    /** Uses one fertilizer id on plot i; answered with -15. */
    private void fertilize(Peer p, int i, int[] plot, int id) throws IOException {
        plot[2] -= id == 1 ? GROW_SECONDS / 5 : 60;
        plot[5] = 1;
        store(p.account, 5, id, -1);
        p.send(shorts(-15, i, Math.min(now() - plot[2], Short.MAX_VALUE), id, 0));
    }

    /** -86: one fertilizer of the kind asked on each sprout of the own farm, for one Xu per row. */
    private synchronized void onFertilizeAll(Peer p, DataInputStream in) throws IOException {
        int id = in.readByte();
        Farm f = farm(p.account);
        int cost = f.plots.size() / 6;
        if (p.account.xu < cost) {
            p.send(text(-50, "Bạn không đủ Xu để bón phân toàn bộ"));
            return;
        }
        p.account.xu -= cost;
        for (int i = 0; i < f.plots.size() && stored(p.account, 5, id) > 0; i++) {
            int[] plot = f.plots.get(i);
            if (plot[1] != -1 && plot[5] == 0 && now() - plot[2] < GROW_SECONDS / 2) {
                fertilize(p, i, plot, id);
            }
        }
        Out out = new Out(-86);
        out.writeInt(p.account.xu);
        p.send(out);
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
        boolean storageUnlocked;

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
