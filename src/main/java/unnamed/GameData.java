package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;

public final class GameData {
    private static int pendingWrites = 0;
    // The new table headers of a sync, by record name, stored only once every table has arrived.
    private static final Hashtable pendingHeaders = new Hashtable();
    public static boolean loaded = false;

    private static final String itemKeyPrefix = new StringBuffer().append("it").append(MainMidlet.version).toString();
    private static final String mineKey = new StringBuffer().append("lfei").append(MainMidlet.version).toString();
    private static final String scrollKey = new StringBuffer().append("lsi").append(MainMidlet.version).toString();
    private static final String trapKey = new StringBuffer().append("lti").append(MainMidlet.version).toString();
    private static final String gemKey = new StringBuffer().append("lai").append(MainMidlet.version).toString();
    private static final String gateKey = new StringBuffer().append("lwi").append(MainMidlet.version).toString();
    private static final String questKey = new StringBuffer().append("lpi").append(MainMidlet.version).toString();
    private static final String bombKey = new StringBuffer().append("lfli").append(MainMidlet.version).toString();
    private static final String decorKey = new StringBuffer().append("lavi").append(MainMidlet.version).toString();

    private static GameData instance = new GameData();

    public Vector spellList = new Vector();
    public Vector potionList = new Vector();
    public Vector scrollList = new Vector();
    public Vector foodList = new Vector();
    public Vector gemList = new Vector();
    public Vector toolList = new Vector();
    public Vector ticketList = new Vector();
    public Vector coinList = new Vector();

    public Vector pendingTrades = null;
    public Vector shopCache = null;
    public Vector hintCache = null;
    public Vector mapCache = null;
    public Vector rankCache = null;
    public Vector giftCache = null;
    public Vector scoreCache = null;
    public Vector chatCache = null;

    private Vector buffs = null;
    private Vector units = null;
    private Vector traps = null;
    private Vector bombs = null;
    private Vector mines = null;
    private Vector gates = null;
    private Vector quests = null;
    private Vector decors = null;

    private Slot[] slots;

    private static final String skinKeyPrefix = new StringBuffer().append("ski").append(MainMidlet.version).toString();

    public static GameData getInstance() {
        return instance;
    }

    public static void clearVector(Vector v) {
        if (v != null) {
            v.removeAllElements();
        }
    }

    /**
     * Runs once until deleteAll clears loaded. Tables that were never loaded are null and are
     * skipped.
     */
    public final void loadAll() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (buffs != null) {
            int sz = buffs.size();
            for (int i = 0; i < sz; i++) {
                Buff b = (Buff) buffs.elementAt(i);
                b.clearLines();
            }
        }
        if (units != null) {
            int sz = units.size();
            for (int i = 0; i < sz; i++) {
                Unit u = (Unit) units.elementAt(i);
                u.clearLines();
            }
        }
        if (traps != null) {
            int sz = traps.size();
            for (int i = 0; i < sz; i++) {
                Trap t = (Trap) traps.elementAt(i);
                t.clearLines();
            }
        }
        if (bombs != null) {
            int sz = bombs.size();
            for (int i = 0; i < sz; i++) {
                ItemDetail b = (ItemDetail) bombs.elementAt(i);
                b.clearLines();
            }
        }
        if (mines != null) {
            int sz = mines.size();
            for (int i = 0; i < sz; i++) {
                PlantItem m = (PlantItem) mines.elementAt(i);
                m.clearLines();
            }
        }
        if (gates != null) {
            int sz = gates.size();
            for (int i = 0; i < sz; i++) {
                ItemMenu g = (ItemMenu) gates.elementAt(i);
                g.clearLines();
            }
        }
        if (quests != null) {
            int sz = quests.size();
            for (int i = 0; i < sz; i++) {
                BaseWidget q = (BaseWidget) quests.elementAt(i);
                q.clearLines();
            }
        }
        if (decors != null) {
            int sz = decors.size();
            for (int i = 0; i < sz; i++) {
                InfoPanel d = (InfoPanel) decors.elementAt(i);
                d.clearLines();
            }
        }
    }

    /**
     * Sorts server records into the per-kind lists by kind 0..7 and fills in names from the loaded
     * tables. Unknown kinds are dropped. A record whose definition is missing keeps its own name.
     */
    public final void distribute(Vector items) {
        scrollList.removeAllElements();
        spellList.removeAllElements();
        potionList.removeAllElements();
        foodList.removeAllElements();
        toolList.removeAllElements();
        gemList.removeAllElements();
        ticketList.removeAllElements();
        coinList.removeAllElements();
        int sz = items.size();
        for (int i = 0; i < sz; i++) {
            ItemSlot r = (ItemSlot) items.elementAt(i);
            switch (r.kind) {
                case 0:
                    potionList.addElement(r);
                    ItemDetail b = findBomb(r.id);
                    if (b != null) {
                        r.label = b.label;
                    }
                    break;
                case 1:
                    spellList.addElement(r);
                    Trap t = findTrap(r.id);
                    if (t != null) {
                        r.label = t.label;
                    }
                    break;
                case 2:
                    scrollList.addElement(r);
                    Buff bf = findBuff(r.id);
                    if (bf != null) {
                        r.label = bf.label;
                    }
                    break;
                case 3:
                    foodList.addElement(r);
                    Unit u = findUnit(r.id);
                    if (u != null) {
                        r.label = u.label;
                    }
                    break;
                case 4:
                    toolList.addElement(r);
                    ItemMenu g = findGate(r.id);
                    if (g != null) {
                        r.label = g.label;
                    }
                    break;
                case 5:
                    gemList.addElement(r);
                    PlantItem m = findMine(r.id);
                    if (m != null) {
                        r.label = m.label;
                    }
                    break;
                case 6:
                    coinList.addElement(r);
                    InventorySlot q = findQuest(r.id);
                    if (q != null) {
                        r.label = q.label;
                        r.id = q.id;
                        ((Coin) r).detail = q;
                    }
                    break;
                case 7:
                    ticketList.addElement(r);
                    InfoPanel d = findDecor(r.id);
                    if (d != null) {
                        r.label = d.label;
                        r.id = d.id;
                    }
                    break;
            }
        }
        // The input list is emptied, and the records now live in the kind lists.
        items.removeAllElements();
    }

    /**
     * Subtracts qty from the matching entry and removes it when the count reaches zero or below.
     * The loop breaks only after a removal, so later entries with the same id are also reduced.
     * Type 2 does nothing.
     */
    public final void consume(int type, int id, int qty) {
        int i;
        int sz;

        switch (type) {
            case 0:
                sz = potionList.size();
                for (i = 0; i < sz; i++) {
                    PlayerTimer ps = (PlayerTimer) potionList.elementAt(i);
                    if (ps.id == id) {
                        ps.quantity -= qty;
                        if (ps.quantity <= 0) {
                            // Breaking right after removal avoids reading past the shortened
                            // vector, since sz is not updated.
                            potionList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 1:
                sz = spellList.size();
                for (i = 0; i < sz; i++) {
                    OwnedItem os = (OwnedItem) spellList.elementAt(i);
                    if (os.id == id) {
                        os.quantity -= qty;
                        if (os.quantity <= 0) {
                            spellList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 2:
                break;
            case 3:
                sz = foodList.size();
                for (i = 0; i < sz; i++) {
                    SparkleEffect f = (SparkleEffect) foodList.elementAt(i);
                    if (f.id == id) {
                        f.quantity -= qty;
                        if (f.quantity <= 0) {
                            foodList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 4:
                sz = toolList.size();
                for (i = 0; i < sz; i++) {
                    ItemIcon tl = (ItemIcon) toolList.elementAt(i);
                    if (tl.id == id) {
                        tl.quantity -= qty;
                        if (tl.quantity <= 0) {
                            toolList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 5:
                sz = gemList.size();
                for (i = 0; i < sz; i++) {
                    Gem gm = (Gem) gemList.elementAt(i);
                    if (gm.id == id) {
                        gm.quantity -= qty;
                        if (gm.quantity <= 0) {
                            gemList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 6:
                sz = coinList.size();
                for (i = 0; i < sz; i++) {
                    Coin c = (Coin) coinList.elementAt(i);
                    if (c.id == id) {
                        c.quantity -= qty;
                        if (c.quantity <= 0) {
                            coinList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 7:
                sz = ticketList.size();
                for (i = 0; i < sz; i++) {
                    ItemSlotIcon tk = (ItemSlotIcon) ticketList.elementAt(i);
                    if (tk.id == id) {
                        tk.quantity -= qty;
                        if (tk.quantity <= 0) {
                            ticketList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Negative types are ignored. If the definition for id is not loaded, nothing is added.
     */
    public final void add(int type, int id, int qty) {
        boolean found = false;

        if (type < 0) {
            return;
        }

        int sz;
        int i;

        switch (type) {
            case 0:
                // potions
                sz = potionList.size();
                for (i = 0; i < sz; i++) {
                    PlayerTimer ps = (PlayerTimer) potionList.elementAt(i);
                    if (ps.id == id) {
                        ps.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ItemDetail b = findBomb(id);
                    if (b == null) {
                        break;
                    }
                    PlayerTimer p = new PlayerTimer();
                    p.id = id;
                    p.quantity = qty;
                    p.label = b.label;
                    p.growTime = b.time;
                    potionList.addElement(p);
                }
                break;
            case 1:
                // spells
                sz = spellList.size();
                for (i = 0; i < sz; i++) {
                    OwnedItem os = (OwnedItem) spellList.elementAt(i);
                    if (os.id == id) {
                        os.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Trap t = findTrap(id);
                    if (t == null) {
                        break;
                    }
                    OwnedItem sp = new OwnedItem();
                    sp.quantity = qty;
                    sp.id = id;
                    sp.label = t.label;
                    spellList.addElement(sp);
                }
                break;
            case 2:
                // scrolls
                sz = scrollList.size();
                for (i = 0; i < sz; i++) {
                    FarmPet p = (FarmPet) scrollList.elementAt(i);
                    if (p.id == id) {
                        // A scroll is unique: a second add of the same id is ignored and qty is
                        // not used.
                        return;
                    }
                }
                Buff bf = findBuff(id);
                if (bf == null) {
                    break;
                }
                FarmPet pt = new FarmPet(id);
                pt.id = id;
                pt.quantity = 1;
                pt.label = bf.label;
                pt.anchorY = bf.anchorY;
                scrollList.addElement(pt);
                break;
            case 3:
                // food
                sz = foodList.size();
                for (i = 0; i < sz; i++) {
                    SparkleEffect f = (SparkleEffect) foodList.elementAt(i);
                    if (f.id == id) {
                        f.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Unit u = findUnit(id);
                    if (u == null) {
                        break;
                    }
                    SparkleEffect ft = new SparkleEffect();
                    ft.id = id;
                    ft.quantity = qty;
                    ft.label = u.label;
                    foodList.addElement(ft);
                }
                break;
            case 4:
                // tools
                sz = toolList.size();
                for (i = 0; i < sz; i++) {
                    ItemIcon tl = (ItemIcon) toolList.elementAt(i);
                    if (tl.id == id) {
                        tl.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ItemMenu g = findGate(id);
                    if (g == null) {
                        break;
                    }
                    ItemIcon tt = new ItemIcon();
                    tt.id = id;
                    tt.quantity = qty;
                    tt.label = g.label;
                    toolList.addElement(tt);
                }
                break;
            case 5:
                // gems
                sz = gemList.size();
                for (i = 0; i < sz; i++) {
                    Gem gm = (Gem) gemList.elementAt(i);
                    if (gm.id == id) {
                        gm.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    PlantItem m = findMine(id);
                    if (m == null) {
                        break;
                    }
                    Gem gt = new Gem();
                    gt.id = id;
                    gt.quantity = qty;
                    gt.label = m.label;
                    gemList.addElement(gt);
                }
                break;
            case 6:
                // coins
                sz = coinList.size();
                for (i = 0; i < sz; i++) {
                    Coin c = (Coin) coinList.elementAt(i);
                    if (c.id == id) {
                        c.quantity += qty;
                        // Returns rather than breaking. The effect is the same as the found flag
                        // used by the other kinds.
                        return;
                    }
                }
                InventorySlot q = findQuest(id);
                if (q == null) {
                    break;
                }
                Coin ct = new Coin(id);
                ct.id = id;
                ct.detail = q;
                ct.label = q.label;
                ct.quantity = qty;
                coinList.addElement(ct);
                break;
            case 7:
                // tickets
                sz = ticketList.size();
                // A ticket is unique: a duplicate leaves the count unchanged at 1.
                for (i = 0; i < sz; i++) {
                    ItemSlotIcon tk = (ItemSlotIcon) ticketList.elementAt(i);
                    if (tk.id == id) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    InfoPanel d = findDecor(id);
                    if (d == null) {
                        break;
                    }
                    ItemSlotIcon ti = new ItemSlotIcon();
                    ti.kind = 7;
                    ti.id = id;
                    ti.quantity = 1;
                    ti.label = d.label;
                    ticketList.addElement(ti);
                }
                break;
        }
    }

    public final Vector getBuffs() {
        return buffs;
    }

    /**
     * Assumes units is loaded. Id 71 is always hidden. Id -99 is always shown. Other units are
     * shown only if owned by the current player or unowned (-1).
     */
    public final Vector getVisibleUnits() {
        Vector vis = new Vector();
        for (int i = 0; i < units.size(); i++) {
            Unit u = (Unit) units.elementAt(i);
            if (u.id == 71) {
                continue;
            }
            if (u.id != -99 && u.owner != MainMidlet.m_myPlayerInfo.id && u.owner != -1) {
                continue;
            }
            vis.addElement(u);
        }
        return vis;
    }

    /**
     * Assumes traps is loaded. Only traps owned by the current player or unowned (-1) are
     * returned.
     */
    public final Vector getVisibleTraps() {
        Vector vis = new Vector();
        for (int i = 0; i < traps.size(); i++) {
            Trap t = (Trap) traps.elementAt(i);
            if (t.owner == MainMidlet.m_myPlayerInfo.id || t.owner == -1) {
                vis.addElement(t);
            }
        }
        return vis;
    }

    /**
     * Same ownership rule as getVisibleTraps, applied to bombs.
     */
    public final Vector getVisibleBombs() {
        Vector vis = new Vector();
        for (int i = 0; i < bombs.size(); i++) {
            ItemDetail b = (ItemDetail) bombs.elementAt(i);
            if (b.category == MainMidlet.m_myPlayerInfo.id || b.category == -1) {
                vis.addElement(b);
            }
        }
        return vis;
    }

    public final Vector getMines() {
        return mines;
    }

    /**
     * Keeps quests with a nonzero count, plus id -99 regardless of count. Assumes quests is
     * loaded.
     */
    public final Vector getActiveQuests() {
        Vector activeQuests = new Vector();
        for (int i = 0; i < quests.size(); i++) {
            InventorySlot q = (InventorySlot) quests.elementAt(i);
            if (q.count != 0 || q.id == -99) {
                activeQuests.addElement(q);
            }
        }
        return activeQuests;
    }

    public final Vector getGates() {
        return gates;
    }

    public final Vector getDecors() {
        return decors;
    }

    /**
     * Linear scan that returns the first match. Returns null when the table is not loaded.
     */
    public final Unit findUnit(int id) {
        if (units == null) {
            return null;
        }
        int sz = units.size();
        for (int i = 0; i < sz; i++) {
            Unit u = (Unit) units.elementAt(i);
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public final Buff findBuff(int id) {
        if (buffs == null) {
            return null;
        }
        int sz = buffs.size();
        for (int i = 0; i < sz; i++) {
            Buff bf = (Buff) buffs.elementAt(i);
            if (bf.id == id) {
                return bf;
            }
        }
        return null;
    }

    public final ItemMenu findGate(int id) {
        if (gates == null) {
            return null;
        }
        int sz = gates.size();
        for (int i = 0; i < sz; i++) {
            ItemMenu g = (ItemMenu) gates.elementAt(i);
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public final InfoPanel findDecor(int id) {
        if (decors == null) {
            return null;
        }
        int sz = decors.size();
        for (int i = 0; i < sz; i++) {
            InfoPanel d = (InfoPanel) decors.elementAt(i);
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    public final PlantItem findMine(int id) {
        if (mines == null) {
            return null;
        }
        int sz = mines.size();
        for (int i = 0; i < sz; i++) {
            PlantItem m = (PlantItem) mines.elementAt(i);
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public final ItemDetail findBomb(int id) {
        if (bombs == null) {
            return null;
        }
        int sz = bombs.size();
        for (int i = 0; i < sz; i++) {
            ItemDetail b = (ItemDetail) bombs.elementAt(i);
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    public final Trap findTrap(int id) {
        if (traps == null) {
            return null;
        }
        int sz = traps.size();
        for (int i = 0; i < sz; i++) {
            Trap t = (Trap) traps.elementAt(i);
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * Reconciles each incoming type header with the one stored locally. anchorY acts as the
     * version stamp. When it matches, the cached table is loaded from storage. Otherwise the table
     * is requested from the server and pendingWrites counts how many replies are still due.
     */
    public final void syncRecords(Vector items) {
        // pendingWrites is shared with replaceSlots, so a slot sync and a record sync must not
        // overlap, or one will reset the other's count.
        pendingWrites = 0;
        pendingHeaders.clear();
        int sz = items.size();

        for (int j = 0; j < sz; j++) {
            BaseWidget incoming = (BaseWidget) items.elementAt(j);
            BaseWidget stored = readRecordHeader(incoming.itemType);
            if (stored != null && stored.anchorY == incoming.anchorY) {
                switch (incoming.itemType) {
                    case 0:
                        loadBombs();
                        break;
                    case 1:
                        loadTraps();
                        break;
                    case 2:
                        loadBuffs();
                        break;
                    case 3:
                        loadUnits();
                        break;
                    case 4:
                        loadGates();
                        break;
                    case 5:
                        loadMines();
                        break;
                    case 6:
                        loadQuests();
                        break;
                    case 7:
                        loadDecors();
                        break;
                }
            } else {
                // Only the type byte is sent. The matching save method (saveBombs for 0, saveTraps
                // for 1, and so on) is expected to run once when the reply arrives, and each one
                // decrements pendingWrites.
                PacketSender.getInstance().sendRawByte(incoming.itemType);
                ++pendingWrites;

                BaseWidget rec = incoming;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                try {
                    // write(int) keeps only the low 8 bits, which matches the single readByte in
                    // readRecordHeader.
                    dos.write(rec.itemType);
                    dos.writeUTF(rec.label);
                    dos.writeInt(rec.anchorY);
                    byte[] bytes = bos.toByteArray();
                    // The new header is kept until flush, after the table data has arrived. If the
                    // reply never comes, the old header stays and the next sync asks again. The
                    // key is the prefix plus the type number, e.g. type 3 gives "it" + version +
                    // "3".
                    pendingHeaders.put(new StringBuffer().append(itemKeyPrefix).append(rec.itemType).toString(), bytes);
                    dos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The caller's list is emptied, so it must not be reused after this call.
        items.removeAllElements();
        // This fires straight away only when every type matched. Otherwise it fires from the last
        // save method to run.
        flush();
    }

    /**
     * Returns null both when nothing is stored and when the bytes cannot be parsed, so either case
     * triggers a fresh request.
     */
    private static BaseWidget readRecordHeader(byte itemType) {
        byte[] bytes = RecordStorage.read(new StringBuffer().append(itemKeyPrefix).append(itemType).toString());
        if (bytes == null) {
            return null;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bis);
        try {
            BaseWidget item = new BaseWidget();
            item.itemType = dis.readByte();
            item.label = dis.readUTF();
            item.anchorY = dis.readInt();
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Initialisation runs only when the counter is exactly zero. A save that arrives without a
     * matching request drives the counter below zero, and after that it never fires for this sync.
     */
    private static void flush() {
        if (pendingWrites == 0) {
            Enumeration names = pendingHeaders.keys();
            while (names.hasMoreElements()) {
                String name = (String) names.nextElement();
                RecordStorage.write(name, (byte[]) pendingHeaders.get(name));
            }
            pendingHeaders.clear();
            Assets.getInstance().initButtons();
            MainMenuScreen.getInstance().onShow();
        }
    }

    /**
     * Does nothing if the table is already in memory, so saveMines is the only way to replace it.
     * If no record is stored, the field stays null and findMine returns null.
     */
    public final void loadMines() {
        if (mines != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(mineKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            // The vector is created before parsing, so a truncated record leaves a partly filled
            // table in place rather than null.
            mines = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                PlantItem m = new PlantItem();
                m.itemType = dis.readByte();
                // ids are stored as single bytes here, so mine ids must fit -128..127. This
                // applies to units, gates, decors, buffs and quests too. Traps and bombs use
                // shorts.
                m.id = dis.readByte();
                m.key = dis.readShort();
                m.label = dis.readUTF();
                m.reduceMinutes = dis.readByte();
                m.amounts[0] = dis.readInt();
                m.amounts[1] = dis.readInt();
                m.state = (byte) dis.readShort();
                m.quantity = dis.readByte();
                mines.addElement(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field order must match loadMines exactly. The passed list becomes the live table and is
     * not copied.
     */
    public final void saveMines(Vector list) {
        if (mines != null) {
            mines.removeAllElements();
            mines = null;
        }
        mines = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeShort(list.size());
            for (int i = 0; i < list.size(); i++) {
                PlantItem m = (PlantItem) list.elementAt(i);
                dos.writeByte(m.itemType);
                dos.writeByte(m.id);
                dos.writeShort(m.key);
                dos.writeUTF(m.label);
                dos.writeByte(m.reduceMinutes);
                dos.writeInt(m.amounts[0]);
                dos.writeInt(m.amounts[1]);
                dos.writeShort(m.state);
                dos.writeByte(m.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(mineKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when writing failed, so the sync still completes.
        --pendingWrites;
        flush();
    }

    public final void loadQuests() {
        if (quests != null) {
            return;
        }
        // Quests are kept under scrollKey. Each key here is tied to its own table, and load and
        // save must use the same one.
        byte[] bytes = RecordStorage.read(scrollKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bis);
        try {
            quests = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                InventorySlot q = new InventorySlot();
                q.itemType = dis.readByte();
                q.id = dis.readByte();
                q.label = dis.readUTF();
                q.slotX = dis.readInt();
                q.bonusText = dis.readUTF();
                q.slotY = dis.readByte();
                q.level = dis.readByte();
                q.itemKind = dis.readByte();
                q.amounts[0] = dis.readInt();
                q.amounts[1] = dis.readInt();
                q.typeId = dis.readShort();
                q.count = dis.readByte();
                q.clearLines();
                quests.addElement(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                dis.close();
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void saveQuests(Vector list) {
        if (quests != null) {
            quests.removeAllElements();
            quests = null;
        }
        quests = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            int sz = list.size();
            dos.writeShort(sz);
            for (int i = 0; i < sz; i++) {
                InventorySlot q = (InventorySlot) list.elementAt(i);
                dos.writeByte(q.itemType);
                dos.writeByte(q.id);
                dos.writeUTF(q.label);
                dos.writeInt(q.slotX);
                dos.writeUTF(q.bonusText);
                dos.writeByte(q.slotY);
                dos.writeByte(q.level);
                dos.writeByte(q.itemKind);
                dos.writeInt(q.amounts[0]);
                dos.writeInt(q.amounts[1]);
                dos.writeShort(q.typeId);
                dos.writeByte(q.count);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(scrollKey, bytes);
            dos.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    public final void loadUnits() {
        if (units != null) {
            return;
        }
        // Units are kept under trapKey, the same key saveUnits writes.
        byte[] bytes = RecordStorage.read(trapKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            units = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                Unit u = new Unit();
                u.itemType = dis.readByte();
                u.id = dis.readByte();
                u.itemId = dis.readShort();
                u.label = dis.readUTF();
                u.amounts[0] = dis.readInt();
                u.amounts[1] = dis.readInt();
                u.extra = dis.readShort();
                u.owner = dis.readShort();
                u.quantity = dis.readByte();
                units.addElement(u);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveUnits(Vector list) {
        if (units != null) {
            units.removeAllElements();
            units = null;
        }
        units = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            int sz = list.size();
            dos.writeShort(sz);
            for (int i = 0; i < sz; i++) {
                Unit u = (Unit) list.elementAt(i);
                dos.writeByte(u.itemType);
                dos.writeByte(u.id);
                dos.writeShort(u.itemId);
                dos.writeUTF(u.label);
                dos.writeInt(u.amounts[0]);
                dos.writeInt(u.amounts[1]);
                dos.writeShort(u.extra);
                dos.writeShort(u.owner);
                dos.writeByte(u.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(trapKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    public final void loadBuffs() {
        if (buffs != null) {
            return;
        }
        // Buffs are kept under gemKey, paired with saveBuffs.
        byte[] bytes = RecordStorage.read(gemKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            buffs = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                Buff b = new Buff();
                b.itemType = dis.readByte();
                b.id = dis.readByte();
                b.label = dis.readUTF();
                b.amounts[0] = dis.readInt();
                b.amounts[1] = dis.readInt();
                b.anchorY = dis.readShort();
                b.duration = dis.readShort();
                b.frames = dis.readByte();
                b.anchorX = dis.readShort();
                b.group = dis.readByte();
                b.quantity = dis.readByte();
                buffs.addElement(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveBuffs(Vector list) {
        if (buffs != null) {
            buffs.removeAllElements();
            buffs = null;
        }
        buffs = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            int sz = list.size();
            dos.writeShort(sz);
            for (int i = 0; i < sz; i++) {
                Buff b = (Buff) list.elementAt(i);
                dos.writeByte(b.itemType);
                dos.writeByte(b.id);
                dos.writeUTF(b.label);
                dos.writeInt(b.amounts[0]);
                dos.writeInt(b.amounts[1]);
                dos.writeShort(b.anchorY);
                dos.writeShort(b.duration);
                dos.writeByte(b.frames);
                dos.writeShort(b.anchorX);
                dos.writeByte(b.group);
                dos.writeByte(b.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(gemKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    public final void loadTraps() {
        if (traps != null) {
            return;
        }
        // Traps are kept under questKey, paired with saveTraps.
        byte[] bytes = RecordStorage.read(questKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            traps = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                Trap t = new Trap();
                t.itemType = dis.readByte();
                t.id = dis.readShort();
                t.label = dis.readUTF();
                t.itemId = dis.readShort();
                t.amounts[0] = dis.readInt();
                t.amounts[1] = dis.readInt();
                t.tier = dis.readByte();
                t.minLevel = dis.readShort();
                t.maxLevel = dis.readShort();
                t.itemId3 = dis.readInt();
                t.durability = dis.readShort();
                t.range = dis.readShort();
                t.reducePercent = dis.readShort();
                t.expPercent = dis.readShort();
                t.goldPercent = dis.readShort();
                t.owner = dis.readShort();
                t.quantity = dis.readByte();
                traps.addElement(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveTraps(Vector list) {
        if (traps != null) {
            traps.removeAllElements();
            traps = null;
        }
        traps = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            int sz = list.size();
            dos.writeShort(sz);
            for (int i = 0; i < sz; i++) {
                Trap t = (Trap) list.elementAt(i);
                dos.writeByte(t.itemType);
                dos.writeShort(t.id);
                dos.writeUTF(t.label);
                dos.writeShort(t.itemId);
                dos.writeInt(t.amounts[0]);
                dos.writeInt(t.amounts[1]);
                dos.writeByte(t.tier);
                dos.writeShort(t.minLevel);
                dos.writeShort(t.maxLevel);
                dos.writeInt(t.itemId3);
                dos.writeShort(t.durability);
                dos.writeShort(t.range);
                dos.writeShort(t.reducePercent);
                dos.writeShort(t.expPercent);
                dos.writeShort(t.goldPercent);
                dos.writeShort(t.owner);
                dos.writeByte(t.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(questKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    public final void loadBombs() {
        if (bombs != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(bombKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            bombs = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                ItemDetail b = new ItemDetail();
                b.itemType = dis.readByte();
                b.id = dis.readShort();
                b.label = dis.readUTF();
                b.itemId = dis.readShort();
                b.category = dis.readShort();
                b.amounts[0] = dis.readInt();
                b.amounts[1] = dis.readInt();
                b.time = dis.readShort();
                b.itemId2 = dis.readShort();
                b.price = dis.readInt();
                b.level = dis.readShort();
                b.sellPrice = dis.readShort();
                b.grade = dis.readShort();
                b.anchorX = dis.readShort();
                b.stock = dis.readByte();
                b.quantity = dis.readByte();
                bombs.addElement(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveBombs(Vector list) {
        if (bombs != null) {
            bombs.removeAllElements();
            bombs = null;
        }
        bombs = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeShort(list.size());
            for (int i = 0; i < list.size(); i++) {
                ItemDetail b = (ItemDetail) list.elementAt(i);
                dos.writeByte(b.itemType);
                dos.writeShort(b.id);
                dos.writeUTF(b.label);
                dos.writeShort(b.itemId);
                dos.writeShort(b.category);
                dos.writeInt(b.amounts[0]);
                dos.writeInt(b.amounts[1]);
                dos.writeShort(b.time);
                dos.writeShort(b.itemId2);
                dos.writeInt(b.price);
                dos.writeShort(b.level);
                dos.writeShort(b.sellPrice);
                dos.writeShort(b.grade);
                dos.writeShort(b.anchorX);
                dos.writeByte(b.stock);
                dos.writeByte(b.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(bombKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    public final void loadGates() {
        if (gates != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(gateKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            gates = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                ItemMenu g = new ItemMenu();
                g.itemType = dis.readByte();
                g.id = dis.readByte();
                g.key = dis.readShort();
                g.label = dis.readUTF();
                g.amounts[0] = dis.readInt();
                g.amounts[1] = dis.readInt();
                g.anchorX = dis.readShort();
                g.quantity = dis.readByte();
                gates.addElement(g);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadDecors() {
        if (decors != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(decorKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            decors = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                InfoPanel d = new InfoPanel();
                d.itemType = dis.readByte();
                d.id = dis.readByte();
                d.key = dis.readShort();
                d.label = dis.readUTF();
                d.amounts[0] = dis.readInt();
                d.amounts[1] = dis.readInt();
                d.quantity = dis.readByte();
                decors.addElement(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveDecors(Vector list) {
        if (decors != null) {
            decors.removeAllElements();
            decors = null;
        }
        decors = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            int sz = list.size();
            dos.writeShort(sz);
            for (int i = 0; i < sz; i++) {
                InfoPanel d = (InfoPanel) list.elementAt(i);
                dos.writeByte(d.itemType);
                dos.writeByte(d.id);
                dos.writeShort(d.key);
                dos.writeUTF(d.label);
                dos.writeInt(d.amounts[0]);
                dos.writeInt(d.amounts[1]);
                dos.writeByte(d.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(decorKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    public final void saveGates(Vector list) {
        if (gates != null) {
            gates.removeAllElements();
            gates = null;
        }
        gates = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            int sz = list.size();
            dos.writeShort(sz);
            for (int i = 0; i < sz; i++) {
                ItemMenu g = (ItemMenu) list.elementAt(i);
                dos.writeByte(g.itemType);
                dos.writeByte(g.id);
                dos.writeShort(g.key);
                dos.writeUTF(g.label);
                dos.writeInt(g.amounts[0]);
                dos.writeInt(g.amounts[1]);
                dos.writeShort(g.anchorX);
                dos.writeByte(g.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(gateKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    /**
     * Item headers 0 to 8 are deleted one by one, and a failure on one is ignored. A failure on a
     * table or slot key jumps to the error message, and later keys are skipped. slots must already
     * be set by replaceSlots.
     */
    public final void deleteAll() {
        try {
            for (int i = 0; i < 9; i++) {
                try {
                    RecordStorage.delete(new StringBuffer().append(itemKeyPrefix).append(i).toString());
                } catch (Exception e) {
                }
            }
            RecordStorage.delete(mineKey);
            RecordStorage.delete(scrollKey);
            RecordStorage.delete(trapKey);
            RecordStorage.delete(gemKey);
            RecordStorage.delete(gateKey);
            RecordStorage.delete(questKey);
            RecordStorage.delete(bombKey);
            RecordStorage.delete(decorKey);

            for (int i = 0; i < slots.length; i++) {
                RecordStorage.delete(new StringBuffer().append(skinKeyPrefix).append(i).toString());
            }

            // Clearing the flag lets loadAll run again. The in-memory tables are not cleared here.
            loaded = false;

            GameCanvas.showMessage("Xóa dữ liệu thành công !");
        } catch (Exception e) {
            GameCanvas.showMessage("Có lỗi xảy ra khi xóa dữ  !");
        }
    }

    /**
     * Format: short index, short version, int length, then that many bytes. This must stay in step
     * with saveSlot.
     */
    private static Slot readSlot(short index) {
        byte[] arrbyte = RecordStorage.read(new StringBuffer().append(skinKeyPrefix).append(index).toString());
        if (arrbyte == null) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(arrbyte);
        DataInputStream dis = new DataInputStream(bais);
        try {
            Slot skin = new Slot();
            skin.index = dis.readShort();
            skin.version = dis.readShort();
            skin.data = new byte[dis.readInt()];
            dis.read(skin.data);
            return skin;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null for an index out of range and for a slot still being downloaded, which is null
     * in the array.
     */
    public final Image getSlotImage(int index) {
        if (index < 0 || index >= slots.length || slots[index] == null) {
            return null;
        }
        return slots[index].image;
    }

    public final void saveSlot(Slot skin) {
        // The slot is placed by its own index, whereas replaceSlots places it by list position.
        // The two agree only if each slot's index equals its position in the list, and the index
        // must be below slots.length.
        slots[skin.index] = skin;
        skin.decodeImage();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeShort(skin.index);
            dos.writeShort(skin.version);
            dos.writeInt(skin.data.length);
            dos.write(skin.data);
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(new StringBuffer().append(skinKeyPrefix).append(skin.index).toString(), bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flushSlots();
    }

    /**
     * The slots array is sized from the list, but a slot is placed at position i only when its
     * stored version matches. Requested slots stay null until saveSlot fills them.
     */
    public final void replaceSlots(Vector list) {
        this.slots = new Slot[list.size()];
        pendingWrites = 0;
        int n = this.slots.length;
        for (int i = 0; i < n; i++) {
            Slot incoming = (Slot) list.elementAt(i);
            Slot stored = readSlot(incoming.index);
            // A missing record and a version mismatch are handled the same way: the slot is
            // requested again.
            if (stored == null || stored.version != incoming.version) {
                PacketSender.getInstance().sendShortJ(incoming.index);
                ++pendingWrites;
                continue;
            }
            this.slots[i] = stored;
            stored.decodeImage();
        }
        clearVector(list);
        flushSlots();
    }

    /**
     * Same zero test as flush, applied to slot downloads.
     */
    private static void flushSlots() {
        if (pendingWrites == 0) {
            PacketSender.getInstance().sendEmptyC();
        }
    }

    /**
     * shopCache and chatCache are left in place.
     */
    public final void clearCaches() {
        giftCache = null;
        mapCache = null;
        rankCache = null;
        scoreCache = null;
        pendingTrades = null;
        hintCache = null;
    }

    public final InventorySlot findQuest(int id) {
        if (quests == null) {
            return null;
        }
        int sz = quests.size();
        for (int i = 0; i < sz; i++) {
            InventorySlot q = (InventorySlot) quests.elementAt(i);
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    // Sums the counts of owned coins whose quest has a count of exactly 1; a coin whose quest is
    // not in the table has none.
    public final int sumActiveCoins() {
        int total = 0;
        for (int i = 0; i < coinList.size(); i++) {
            Coin cn = (Coin) coinList.elementAt(i);
            if (cn.detail != null && cn.detail.count == 1) {
                total += cn.quantity;
            }
        }
        return total;
    }
}
