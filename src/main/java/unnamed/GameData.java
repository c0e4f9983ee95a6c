/*
 * Holds the game's item tables (pets, decorations, pots, seeds, fertilizers, worms, cards,
 * avatars) and the player's owned-item lists, and keeps the tables in RecordStorage under record
 * names that include the version. A sync runs in two phases that share the pendingWrites counter.
 * In the first, replaceSlots reuses stored image packs whose version matches and requests the
 * rest, each saveSlot counts one down, and at zero flushSlots asks for table headers. In the
 * second, syncRecords loads each table whose stored header matches, requests the others, and each
 * save method counts one down; at zero, flush writes the new headers, loads images and shows the
 * main menu. distribute, add and consume keep the owned lists and take labels from the tables, so
 * a table must be loaded before its labels can be copied.
 */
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
    /**
     * Counts table or pack requests that still await their save call, and is shared by both sync
     * phases. replaceSlots and syncRecords reset it to zero, each request adds one and each save
     * method subtracts one. flush and flushSlots act only when it is back at zero.
     */
    private static int pendingWrites = 0;
    // The new table headers of a sync, by record name, stored only once every table has arrived.
    private static final Hashtable pendingHeaders = new Hashtable();
    /**
     * Set by loadAll so that the buildLines pass runs once; deleteAll sets it back to false so
     * that the next loadAll repeats the pass.
     */
    public static boolean loaded = false;

    /**
     * Record name prefix for stored table headers: the header of table type n lives under this
     * prefix plus n. Every key here includes MainMidlet.version, so records stored under another
     * version value are never found.
     */
    private static final String itemKeyPrefix = new StringBuffer().append("it").append(MainMidlet.version).toString();
    /**
     * Record names of the eight stored tables, one per item kind. Each save method writes its
     * table under one of these names, and the matching load method reads it back.
     */
    private static final String fertilizerKey = new StringBuffer().append("lfei").append(MainMidlet.version).toString();
    private static final String cardKey = new StringBuffer().append("lsi").append(MainMidlet.version).toString();
    private static final String decorationKey = new StringBuffer().append("lti").append(MainMidlet.version).toString();
    private static final String petKey = new StringBuffer().append("lai").append(MainMidlet.version).toString();
    private static final String wormKey = new StringBuffer().append("lwi").append(MainMidlet.version).toString();
    private static final String potKey = new StringBuffer().append("lpi").append(MainMidlet.version).toString();
    private static final String seedKey = new StringBuffer().append("lfli").append(MainMidlet.version).toString();
    private static final String avatarKey = new StringBuffer().append("lavi").append(MainMidlet.version).toString();

    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static GameData instance = new GameData();

    /**
     * Owned-item lists, one per kind number used by distribute, add and consume: 0 seeds, 1 pots,
     * 2 pets, 3 decorations, 4 worms, 5 fertilizers, 6 cards, 7 avatars. They are never null;
     * distribute empties and refills all eight.
     */
    public Vector potList = new Vector();
    public Vector seedList = new Vector();
    public Vector petList = new Vector();
    public Vector decorationList = new Vector();
    public Vector fertilizerList = new Vector();
    public Vector wormList = new Vector();
    public Vector avatarList = new Vector();
    public Vector cardList = new Vector();

    /**
     * Lists that stay null until some other code fills them; clearCaches sets six of them back to
     * null.
     */
    public Vector friendList = null;
    public Vector journal = null;
    public Vector searchResults = null;
    public Vector levelRanking = null;
    public Vector landlordRanking = null;
    public Vector tycoonRanking = null;
    public Vector masterRanking = null;
    public Vector eventRanking = null;

    /**
     * Item tables. Each stays null until its load method finds a stored record or its save method
     * installs a new list. While a table is null, its find method returns null and add creates
     * nothing of that kind.
     */
    private Vector pets = null;
    private Vector decorations = null;
    private Vector pots = null;
    private Vector seeds = null;
    private Vector fertilizers = null;
    private Vector worms = null;
    private Vector cards = null;
    private Vector avatars = null;

    /**
     * Image packs by position. replaceSlots sizes the array to the incoming list and leaves an
     * entry null until its pack is saved. getSlotImage and deleteAll read slots.length, so
     * replaceSlots has to run before them.
     */
    private Slot[] slots;

    /**
     * Record name prefix for image packs: pack i is stored under this prefix plus i.
     */
    private static final String packKeyPrefix = new StringBuffer().append("ski").append(MainMidlet.version).toString();

    public static GameData getInstance() {
        return instance;
    }

    /**
     * Empties the vector in place and does nothing for null, so every other holder of the same
     * vector also sees it empty.
     */
    public static void clearVector(Vector v) {
        if (v != null) {
            v.removeAllElements();
        }
    }

    /**
     * Runs buildLines once on every entry of each table that is loaded at that moment. Tables that
     * are still null are skipped and are not visited again until deleteAll clears loaded.
     */
    public final void loadAll() {
        if (loaded) {
            return;
        }
        // The flag is set before the loops, so a call made while this one is running returns at
        // once.
        loaded = true;
        if (pets != null) {
            int sz = pets.size();
            for (int i = 0; i < sz; i++) {
                Buff b = (Buff) pets.elementAt(i);
                b.buildLines();
            }
        }
        if (decorations != null) {
            int sz = decorations.size();
            for (int i = 0; i < sz; i++) {
                Unit u = (Unit) decorations.elementAt(i);
                u.buildLines();
            }
        }
        if (pots != null) {
            int sz = pots.size();
            for (int i = 0; i < sz; i++) {
                Trap t = (Trap) pots.elementAt(i);
                t.buildLines();
            }
        }
        if (seeds != null) {
            int sz = seeds.size();
            for (int i = 0; i < sz; i++) {
                ItemDetail b = (ItemDetail) seeds.elementAt(i);
                b.buildLines();
            }
        }
        if (fertilizers != null) {
            int sz = fertilizers.size();
            for (int i = 0; i < sz; i++) {
                PlantItem m = (PlantItem) fertilizers.elementAt(i);
                m.buildLines();
            }
        }
        if (worms != null) {
            int sz = worms.size();
            for (int i = 0; i < sz; i++) {
                ItemMenu g = (ItemMenu) worms.elementAt(i);
                g.buildLines();
            }
        }
        if (cards != null) {
            int sz = cards.size();
            for (int i = 0; i < sz; i++) {
                BaseWidget q = (BaseWidget) cards.elementAt(i);
                q.buildLines();
            }
        }
        if (avatars != null) {
            int sz = avatars.size();
            for (int i = 0; i < sz; i++) {
                InfoPanel d = (InfoPanel) avatars.elementAt(i);
                d.buildLines();
            }
        }
    }

    /**
     * Rebuilds the eight owned lists from one server list. All eight are emptied first. Each entry
     * is appended to the list for its kind and, when that kind's table holds its id, takes the
     * table entry's label. Entries with a kind outside 0 to 7 are dropped. For example, an entry
     * of kind 4 and id 12 goes to wormList and takes the label of worms entry 12; if worms is
     * null, it keeps its own label.
     */
    public final void distribute(Vector items) {
        petList.removeAllElements();
        potList.removeAllElements();
        seedList.removeAllElements();
        decorationList.removeAllElements();
        wormList.removeAllElements();
        fertilizerList.removeAllElements();
        avatarList.removeAllElements();
        cardList.removeAllElements();
        int sz = items.size();
        for (int i = 0; i < sz; i++) {
            ItemSlot r = (ItemSlot) items.elementAt(i);
            switch (r.kind) {
                case 0:
                    seedList.addElement(r);
                    // findSeed returns null while seeds is not loaded, which leaves the server's
                    // label in place.
                    ItemDetail b = findSeed(r.id);
                    if (b != null) {
                        r.label = b.label;
                    }
                    break;
                case 1:
                    potList.addElement(r);
                    Trap t = findPot(r.id);
                    if (t != null) {
                        r.label = t.label;
                    }
                    break;
                case 2:
                    petList.addElement(r);
                    Buff bf = findPet(r.id);
                    if (bf != null) {
                        r.label = bf.label;
                    }
                    break;
                case 3:
                    decorationList.addElement(r);
                    Unit u = findDecoration(r.id);
                    if (u != null) {
                        r.label = u.label;
                    }
                    break;
                case 4:
                    wormList.addElement(r);
                    ItemMenu g = findWorm(r.id);
                    if (g != null) {
                        r.label = g.label;
                    }
                    break;
                case 5:
                    fertilizerList.addElement(r);
                    PlantItem m = findFertilizer(r.id);
                    if (m != null) {
                        r.label = m.label;
                    }
                    break;
                case 6:
                    // Cards also keep a reference to their table entry in detail, which
                    // countUpgradeCards reads. The cast below requires every kind-6 entry to be a
                    // Coin.
                    cardList.addElement(r);
                    InventorySlot q = findCard(r.id);
                    if (q != null) {
                        r.label = q.label;
                        r.id = q.id;
                        ((Coin) r).detail = q;
                    }
                    break;
                case 7:
                    avatarList.addElement(r);
                    InfoPanel d = findAvatar(r.id);
                    if (d != null) {
                        r.label = d.label;
                        r.id = d.id;
                    }
                    break;
            }
        }
        // The input list is emptied, so the caller cannot reuse it; its entries now live only in
        // the owned lists.
        items.removeAllElements();
    }

    /**
     * Takes qty away from the owned entry with the given id in the list for type. Each entry with
     * that id is reduced in turn, and the first one that drops to zero or below is removed and
     * ends the search. For example, quantity 3 minus 5 gives -2, so the entry goes. Type 2 (pets)
     * and unknown types change nothing, and an id that is not owned is ignored.
     */
    public final void consume(int type, int id, int qty) {
        int i;
        int sz;

        switch (type) {
            case 0:
                sz = seedList.size();
                for (i = 0; i < sz; i++) {
                    // Seed entries are cast to PlayerTimer, the type that add creates, so entries
                    // that distribute puts in seedList must be PlayerTimer objects too.
                    PlayerTimer seed = (PlayerTimer) seedList.elementAt(i);
                    if (seed.id == id) {
                        seed.quantity -= qty;
                        if (seed.quantity <= 0) {
                            // The break is needed because sz was read before the loop; continuing
                            // after a removal would step past the end of the shortened list.
                            seedList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 1:
                sz = potList.size();
                for (i = 0; i < sz; i++) {
                    OwnedItem pot = (OwnedItem) potList.elementAt(i);
                    if (pot.id == id) {
                        pot.quantity -= qty;
                        if (pot.quantity <= 0) {
                            potList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 2:
                break;
            case 3:
                sz = decorationList.size();
                for (i = 0; i < sz; i++) {
                    SparkleEffect decoration = (SparkleEffect) decorationList.elementAt(i);
                    if (decoration.id == id) {
                        decoration.quantity -= qty;
                        if (decoration.quantity <= 0) {
                            decorationList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 4:
                sz = wormList.size();
                for (i = 0; i < sz; i++) {
                    ItemIcon worm = (ItemIcon) wormList.elementAt(i);
                    if (worm.id == id) {
                        worm.quantity -= qty;
                        if (worm.quantity <= 0) {
                            wormList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 5:
                sz = fertilizerList.size();
                for (i = 0; i < sz; i++) {
                    Gem fertilizer = (Gem) fertilizerList.elementAt(i);
                    if (fertilizer.id == id) {
                        fertilizer.quantity -= qty;
                        if (fertilizer.quantity <= 0) {
                            fertilizerList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 6:
                sz = cardList.size();
                for (i = 0; i < sz; i++) {
                    Coin card = (Coin) cardList.elementAt(i);
                    if (card.id == id) {
                        card.quantity -= qty;
                        if (card.quantity <= 0) {
                            cardList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
            case 7:
                sz = avatarList.size();
                for (i = 0; i < sz; i++) {
                    ItemSlotIcon avatar = (ItemSlotIcon) avatarList.elementAt(i);
                    if (avatar.id == id) {
                        avatar.quantity -= qty;
                        if (avatar.quantity <= 0) {
                            avatarList.removeElementAt(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds qty of an item to the owned list for type. An owned entry with that id gets its
     * quantity raised; otherwise a new entry is built from the table entry with that id. If the
     * table is not loaded or has no such id, nothing is added, and types above 7 match no case.
     * For example, add(0, 5, 3) raises an owned seed 5 from 2 to 5. If seed 5 is not owned and its
     * table entry has time 120, a new entry with quantity 3 and growTime 120 is appended instead.
     */
    public final void add(int type, int id, int qty) {
        boolean found = false;

        // Negative types are turned away before any list is read.
        if (type < 0) {
            return;
        }

        int sz;
        int i;

        switch (type) {
            case 0:
                // seeds
                sz = seedList.size();
                for (i = 0; i < sz; i++) {
                    PlayerTimer seed = (PlayerTimer) seedList.elementAt(i);
                    if (seed.id == id) {
                        seed.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ItemDetail b = findSeed(id);
                    if (b == null) {
                        break;
                    }
                    PlayerTimer newSeed = new PlayerTimer();
                    newSeed.id = id;
                    newSeed.quantity = qty;
                    newSeed.label = b.label;
                    newSeed.growTime = b.time;
                    seedList.addElement(newSeed);
                }
                break;
            case 1:
                // pots
                sz = potList.size();
                for (i = 0; i < sz; i++) {
                    OwnedItem pot = (OwnedItem) potList.elementAt(i);
                    if (pot.id == id) {
                        pot.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Trap t = findPot(id);
                    if (t == null) {
                        break;
                    }
                    OwnedItem newPot = new OwnedItem();
                    newPot.quantity = qty;
                    newPot.id = id;
                    newPot.label = t.label;
                    potList.addElement(newPot);
                }
                break;
            case 2:
                // pets
                sz = petList.size();
                for (i = 0; i < sz; i++) {
                    FarmPet pet = (FarmPet) petList.elementAt(i);
                    if (pet.id == id) {
                        // A pet is unique: a second add of the same id is ignored and qty is
                        // not used.
                        return;
                    }
                }
                Buff bf = findPet(id);
                if (bf == null) {
                    break;
                }
                // A new pet starts at quantity 1 whatever qty was passed.
                FarmPet newPet = new FarmPet(id);
                newPet.id = id;
                newPet.quantity = 1;
                newPet.label = bf.label;
                newPet.wormId = bf.anchorY;
                petList.addElement(newPet);
                break;
            case 3:
                // decorations
                sz = decorationList.size();
                for (i = 0; i < sz; i++) {
                    SparkleEffect decoration = (SparkleEffect) decorationList.elementAt(i);
                    if (decoration.id == id) {
                        decoration.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Unit u = findDecoration(id);
                    if (u == null) {
                        break;
                    }
                    SparkleEffect newDecoration = new SparkleEffect();
                    newDecoration.id = id;
                    newDecoration.quantity = qty;
                    newDecoration.label = u.label;
                    decorationList.addElement(newDecoration);
                }
                break;
            case 4:
                // worms
                sz = wormList.size();
                for (i = 0; i < sz; i++) {
                    ItemIcon worm = (ItemIcon) wormList.elementAt(i);
                    if (worm.id == id) {
                        worm.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ItemMenu g = findWorm(id);
                    if (g == null) {
                        break;
                    }
                    ItemIcon newWorm = new ItemIcon();
                    newWorm.id = id;
                    newWorm.quantity = qty;
                    newWorm.label = g.label;
                    wormList.addElement(newWorm);
                }
                break;
            case 5:
                // fertilizers
                sz = fertilizerList.size();
                for (i = 0; i < sz; i++) {
                    Gem fertilizer = (Gem) fertilizerList.elementAt(i);
                    if (fertilizer.id == id) {
                        fertilizer.quantity += qty;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    PlantItem m = findFertilizer(id);
                    if (m == null) {
                        break;
                    }
                    Gem newFertilizer = new Gem();
                    newFertilizer.id = id;
                    newFertilizer.quantity = qty;
                    newFertilizer.label = m.label;
                    fertilizerList.addElement(newFertilizer);
                }
                break;
            case 6:
                // cards
                sz = cardList.size();
                for (i = 0; i < sz; i++) {
                    Coin card = (Coin) cardList.elementAt(i);
                    if (card.id == id) {
                        card.quantity += qty;
                        // Returning here skips the table lookup below, with the same effect as
                        // found plus break in the other cases.
                        return;
                    }
                }
                InventorySlot q = findCard(id);
                if (q == null) {
                    break;
                }
                // A new card carries its table entry in detail, as distribute sets it, so
                // countUpgradeCards can read the entry's count.
                Coin newCard = new Coin(id);
                newCard.id = id;
                newCard.detail = q;
                newCard.label = q.label;
                newCard.quantity = qty;
                cardList.addElement(newCard);
                break;
            case 7:
                // avatars
                sz = avatarList.size();
                // An avatar is unique: a duplicate leaves the count unchanged at 1.
                for (i = 0; i < sz; i++) {
                    ItemSlotIcon avatar = (ItemSlotIcon) avatarList.elementAt(i);
                    if (avatar.id == id) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    InfoPanel d = findAvatar(id);
                    if (d == null) {
                        break;
                    }
                    ItemSlotIcon newAvatar = new ItemSlotIcon();
                    newAvatar.kind = 7;
                    newAvatar.id = id;
                    // A new avatar also starts at 1 whatever qty is passed.
                    newAvatar.quantity = 1;
                    newAvatar.label = d.label;
                    avatarList.addElement(newAvatar);
                }
                break;
        }
    }

    /**
     * Returns the live table, not a copy, or null while the table is not loaded; the other plain
     * getters below behave the same way.
     */
    public final Vector getPets() {
        return pets;
    }

    /**
     * Assumes decorations is loaded. Id 71 is always hidden. Id -99 is always shown. Other decorations are
     * shown only if owned by the current player or unowned (-1).
     */
    public final Vector getVisibleDecorations() {
        Vector vis = new Vector();
        for (int i = 0; i < decorations.size(); i++) {
            Unit u = (Unit) decorations.elementAt(i);
            if (u.id == 71) {
                continue;
            }
            // With the player's id at 42, an entry with owner 42 or owner -1 passes and one with
            // owner 17 is skipped, while id -99 passes whatever its owner.
            if (u.id != -99 && u.owner != MainMidlet.m_myPlayerInfo.id && u.owner != -1) {
                continue;
            }
            vis.addElement(u);
        }
        return vis;
    }

    /**
     * Assumes pots is loaded. Only pots owned by the current player or unowned (-1) are
     * returned.
     */
    public final Vector getVisiblePots() {
        Vector vis = new Vector();
        for (int i = 0; i < pots.size(); i++) {
            Trap t = (Trap) pots.elementAt(i);
            if (t.owner == MainMidlet.m_myPlayerInfo.id || t.owner == -1) {
                vis.addElement(t);
            }
        }
        return vis;
    }

    /**
     * Same ownership rule as getVisiblePots, applied to seeds.
     */
    public final Vector getVisibleSeeds() {
        Vector vis = new Vector();
        for (int i = 0; i < seeds.size(); i++) {
            ItemDetail b = (ItemDetail) seeds.elementAt(i);
            if (b.owner == MainMidlet.m_myPlayerInfo.id || b.owner == -1) {
                vis.addElement(b);
            }
        }
        return vis;
    }

    public final Vector getFertilizers() {
        return fertilizers;
    }

    /**
     * Keeps cards with a nonzero count, plus id -99 regardless of count. Assumes cards is
     * loaded.
     */
    public final Vector getActiveCards() {
        Vector activeQuests = new Vector();
        for (int i = 0; i < cards.size(); i++) {
            InventorySlot q = (InventorySlot) cards.elementAt(i);
            if (q.count != 0 || q.id == -99) {
                activeQuests.addElement(q);
            }
        }
        return activeQuests;
    }

    public final Vector getWorms() {
        return worms;
    }

    public final Vector getAvatars() {
        return avatars;
    }

    /**
     * Linear search for the first entry with the id. It returns null when none matches or when the
     * table is not loaded, and the other find methods work the same way on their own tables.
     */
    public final Unit findDecoration(int id) {
        if (decorations == null) {
            return null;
        }
        int sz = decorations.size();
        for (int i = 0; i < sz; i++) {
            Unit u = (Unit) decorations.elementAt(i);
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public final Buff findPet(int id) {
        if (pets == null) {
            return null;
        }
        int sz = pets.size();
        for (int i = 0; i < sz; i++) {
            Buff bf = (Buff) pets.elementAt(i);
            if (bf.id == id) {
                return bf;
            }
        }
        return null;
    }

    public final ItemMenu findWorm(int id) {
        if (worms == null) {
            return null;
        }
        int sz = worms.size();
        for (int i = 0; i < sz; i++) {
            ItemMenu g = (ItemMenu) worms.elementAt(i);
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public final InfoPanel findAvatar(int id) {
        if (avatars == null) {
            return null;
        }
        int sz = avatars.size();
        for (int i = 0; i < sz; i++) {
            InfoPanel d = (InfoPanel) avatars.elementAt(i);
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    public final PlantItem findFertilizer(int id) {
        if (fertilizers == null) {
            return null;
        }
        int sz = fertilizers.size();
        for (int i = 0; i < sz; i++) {
            PlantItem m = (PlantItem) fertilizers.elementAt(i);
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public final ItemDetail findSeed(int id) {
        if (seeds == null) {
            return null;
        }
        int sz = seeds.size();
        for (int i = 0; i < sz; i++) {
            ItemDetail b = (ItemDetail) seeds.elementAt(i);
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    public final Trap findPot(int id) {
        if (pots == null) {
            return null;
        }
        int sz = pots.size();
        for (int i = 0; i < sz; i++) {
            Trap t = (Trap) pots.elementAt(i);
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * Handles the server's table headers. Each header is compared with the stored header of the
     * same type by anchorY alone; the label is stored but never compared. A match loads the table
     * from storage. A mismatch or a missing header requests the table, counts it in pendingWrites
     * and holds the new header in pendingHeaders. For example, an incoming type 3 with anchorY 7
     * calls loadDecorations when the stored anchorY is 7, and requests table 3 when the stored
     * value is 6.
     */
    public final void syncRecords(Vector items) {
        // Both are reset here, so requests and headers left over from an earlier sync no longer
        // count.
        pendingWrites = 0;
        pendingHeaders.clear();
        int sz = items.size();

        for (int j = 0; j < sz; j++) {
            BaseWidget incoming = (BaseWidget) items.elementAt(j);
            BaseWidget stored = readRecordHeader(incoming.itemType);
            // stored is null when no header was saved or it could not be read, and that case
            // always takes the request path.
            if (stored != null && stored.anchorY == incoming.anchorY) {
                switch (incoming.itemType) {
                    // A load method returns at once if its table is already in memory, so a match
                    // never rereads a table that is loaded.
                    case 0:
                        loadSeeds();
                        break;
                    case 1:
                        loadPots();
                        break;
                    case 2:
                        loadPets();
                        break;
                    case 3:
                        loadDecorations();
                        break;
                    case 4:
                        loadWorms();
                        break;
                    case 5:
                        loadFertilizers();
                        break;
                    case 6:
                        loadCards();
                        break;
                    case 7:
                        loadAvatars();
                        break;
                }
            } else {
                // Only the type byte is sent. The matching save method (saveSeeds for 0, savePots
                // for 1, and so on) is expected to run once when the reply arrives, and each one
                // decrements pendingWrites.
                PacketSender.getInstance().requestTable(incoming.itemType);
                ++pendingWrites;

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                try {
                    // write sends only the low byte of itemType, which readRecordHeader reads back
                    // with readByte.
                    dos.write(incoming.itemType);
                    dos.writeUTF(incoming.label);
                    dos.writeInt(incoming.anchorY);
                    byte[] bytes = bos.toByteArray();
                    // The new header is kept until flush, after the table data has arrived. If the
                    // reply never comes, the old header stays and the next sync asks again. The
                    // key is the prefix plus the type number, e.g. type 3 gives "it" + version +
                    // "3".
                    pendingHeaders.put(new StringBuffer().append(itemKeyPrefix).append(incoming.itemType).toString(), bytes);
                    dos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The header list is emptied, so the caller cannot reuse it.
        items.removeAllElements();
        // If every header matched, pendingWrites is zero and flush finishes the sync at once;
        // otherwise the flush in the last save method finishes it.
        flush();
    }

    /**
     * Reads the stored header for a type in the layout that syncRecords writes: one type byte, a
     * UTF label and an int anchorY. A missing or unreadable record gives null.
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
     * Finishes a table sync once no requests are outstanding. The held headers are written only
     * now, after all tables have been saved, and then images are loaded and the main menu is
     * shown. It is called after every save and at the end of syncRecords, and does nothing while
     * pendingWrites is not zero.
     */
    private static void flush() {
        if (pendingWrites == 0) {
            Enumeration names = pendingHeaders.keys();
            while (names.hasMoreElements()) {
                String name = (String) names.nextElement();
                RecordStorage.write(name, (byte[]) pendingHeaders.get(name));
            }
            // The map is cleared so that a later flush does not write the same headers again.
            pendingHeaders.clear();
            GameImages.getInstance().loadImages();
            MainMenuScreen.getInstance().onShow();
        }
    }

    /**
     * Does nothing if the table is already in memory, so saveFertilizers is the only way to replace it.
     * If no record is stored, the field stays null and findFertilizer returns null.
     */
    public final void loadFertilizers() {
        if (fertilizers != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(fertilizerKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            // The vector is created before parsing, so a record that is cut short leaves a partial
            // table that is not null; later calls then return early and keep it.
            fertilizers = new Vector();
            // Each table record starts with a short entry count, followed by that many entries
            // whose fields come in a fixed order.
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                PlantItem m = new PlantItem();
                m.itemType = dis.readByte();
                // ids are stored as single bytes here, so fertilizer ids must fit -128..127. This
                // applies to decorations, worms, avatars, pets and cards too. Pots and seeds use
                // shorts.
                m.id = dis.readByte();
                m.key = dis.readShort();
                m.label = dis.readUTF();
                m.reduceMinutes = dis.readByte();
                m.amounts[0] = dis.readInt();
                m.amounts[1] = dis.readInt();
                // state is stored as a short but kept as a byte, so only its low 8 bits survive;
                // for example, 300 becomes 44.
                m.state = (byte) dis.readShort();
                m.quantity = dis.readByte();
                fertilizers.addElement(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field order must match loadFertilizers exactly. The passed list becomes the live table and is
     * not copied.
     */
    public final void saveFertilizers(Vector list) {
        // The old table is emptied before it is replaced, so any code still holding it sees an
        // empty vector.
        if (fertilizers != null) {
            fertilizers.removeAllElements();
            fertilizers = null;
        }
        fertilizers = list;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // writeShort keeps only the low 16 bits, so this format holds at most 32767 entries. A
            // list of 32768 would read back with a count of -32768 and load as empty.
            dos.writeShort(list.size());
            for (int i = 0; i < list.size(); i++) {
                PlantItem m = (PlantItem) list.elementAt(i);
                dos.writeByte(m.itemType);
                // Byte fields keep only their low 8 bits, so a quantity of 200, for example, reads
                // back as -56.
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
            RecordStorage.write(fertilizerKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts this table as received. When it was the last one requested, flush completes the
        // sync.
        --pendingWrites;
        flush();
    }

    /**
     * Follows the same rules as loadFertilizers, but for the card table. Each entry also runs
     * buildLines as it is read, and the streams are closed in finally even when parsing fails.
     */
    public final void loadCards() {
        if (cards != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(cardKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bis);
        try {
            cards = new Vector();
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
                // buildLines runs on each card as it is read, before the card joins the table.
                q.buildLines();
                cards.addElement(q);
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

    /**
     * Stores the passed list as the live card table and writes it in the order loadCards reads;
     * buildLines is not run on the entries here.
     */
    public final void saveCards(Vector list) {
        if (cards != null) {
            cards.removeAllElements();
            cards = null;
        }
        cards = list;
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
            RecordStorage.write(cardKey, bytes);
            dos.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    /**
     * Reads the decoration table. owner is read as a short that holds -1 for unowned entries, and
     * getVisibleDecorations compares it with MainMidlet.m_myPlayerInfo.id.
     */
    public final void loadDecorations() {
        if (decorations != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(decorationKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            decorations = new Vector();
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
                decorations.addElement(u);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the fields in exactly the order loadDecorations reads them; changing one side alone
     * shifts every later field out of place.
     */
    public final void saveDecorations(Vector list) {
        if (decorations != null) {
            decorations.removeAllElements();
            decorations = null;
        }
        decorations = list;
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
            RecordStorage.write(decorationKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    /**
     * Reads the pet table that findPet searches; the layout must match savePets field for field.
     */
    public final void loadPets() {
        if (pets != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(petKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            pets = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                Buff b = new Buff();
                b.itemType = dis.readByte();
                b.id = dis.readByte();
                b.label = dis.readUTF();
                b.amounts[0] = dis.readInt();
                b.amounts[1] = dis.readInt();
                // anchorY read here is the value that add copies into the wormId of a new owned
                // pet.
                b.anchorY = dis.readShort();
                b.duration = dis.readShort();
                b.frames = dis.readByte();
                b.anchorX = dis.readShort();
                b.group = dis.readByte();
                b.quantity = dis.readByte();
                pets.addElement(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs and stores the pet table, then counts it as received for the running sync.
     */
    public final void savePets(Vector list) {
        if (pets != null) {
            pets.removeAllElements();
            pets = null;
        }
        pets = list;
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
            RecordStorage.write(petKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    /**
     * Reads the pot table. Pot ids are shorts here, and getVisiblePots uses owner, with -1 meaning
     * unowned.
     */
    public final void loadPots() {
        if (pots != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(potKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            pots = new Vector();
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
                pots.addElement(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of the seventeen fields in each entry must match loadPots.
     */
    public final void savePots(Vector list) {
        if (pots != null) {
            pots.removeAllElements();
            pots = null;
        }
        pots = list;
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
            RecordStorage.write(potKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    /**
     * Reads the seed table. time becomes the growTime of seeds created by add, and owner drives
     * getVisibleSeeds.
     */
    public final void loadSeeds() {
        if (seeds != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(seedKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            seeds = new Vector();
            short count = dis.readShort();
            for (int i = 0; i < count; i++) {
                ItemDetail b = new ItemDetail();
                b.itemType = dis.readByte();
                b.id = dis.readShort();
                b.label = dis.readUTF();
                b.itemId = dis.readShort();
                b.owner = dis.readShort();
                b.amounts[0] = dis.readInt();
                b.amounts[1] = dis.readInt();
                b.time = dis.readShort();
                b.wormId = dis.readShort();
                b.price = dis.readInt();
                b.level = dis.readShort();
                b.sellPrice = dis.readShort();
                b.grade = dis.readShort();
                b.anchorX = dis.readShort();
                b.stock = dis.readByte();
                b.quantity = dis.readByte();
                seeds.addElement(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes sixteen fields for each entry, in the order loadSeeds reads them.
     */
    public final void saveSeeds(Vector list) {
        if (seeds != null) {
            seeds.removeAllElements();
            seeds = null;
        }
        seeds = list;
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
                dos.writeShort(b.owner);
                dos.writeInt(b.amounts[0]);
                dos.writeInt(b.amounts[1]);
                dos.writeShort(b.time);
                dos.writeShort(b.wormId);
                dos.writeInt(b.price);
                dos.writeShort(b.level);
                dos.writeShort(b.sellPrice);
                dos.writeShort(b.grade);
                dos.writeShort(b.anchorX);
                dos.writeByte(b.stock);
                dos.writeByte(b.quantity);
            }
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(seedKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    /**
     * Reads the worm table that findWorm searches, from which distribute and add take worm labels.
     */
    public final void loadWorms() {
        if (worms != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(wormKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            worms = new Vector();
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
                worms.addElement(g);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the avatar table that findAvatar searches; saveAvatars writes the same seven fields in
     * the same order.
     */
    public final void loadAvatars() {
        if (avatars != null) {
            return;
        }
        byte[] bytes = RecordStorage.read(avatarKey);
        if (bytes == null) {
            return;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            avatars = new Vector();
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
                avatars.addElement(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the passed list as the live avatar table and writes it in the order loadAvatars
     * reads.
     */
    public final void saveAvatars(Vector list) {
        if (avatars != null) {
            avatars.removeAllElements();
            avatars = null;
        }
        avatars = list;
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
            RecordStorage.write(avatarKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in every save method, the decrement happens even when the write failed, so a failed
        // write still lets the sync finish.
        --pendingWrites;
        flush();
    }

    /**
     * Installs the passed list as the live worm table and writes it in the order loadWorms reads.
     */
    public final void saveWorms(Vector list) {
        if (worms != null) {
            worms.removeAllElements();
            worms = null;
        }
        worms = list;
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
            RecordStorage.write(wormKey, bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flush();
    }

    /**
     * Deletes the stored headers for types 0 to 8, the eight table records and one pack record per
     * slot, then clears loaded. An error in any delete after the header loop skips the rest and
     * shows the failure message instead. In-memory tables and slots stay as they are, so the load
     * methods keep returning early while those fields are set.
     */
    public final void deleteAll() {
        try {
            // Type numbers 0 to 8 are tried, and the error for a missing record is swallowed so
            // the loop keeps going.
            for (int i = 0; i < 9; i++) {
                try {
                    RecordStorage.delete(new StringBuffer().append(itemKeyPrefix).append(i).toString());
                } catch (Exception e) {
                }
            }
            RecordStorage.delete(fertilizerKey);
            RecordStorage.delete(cardKey);
            RecordStorage.delete(decorationKey);
            RecordStorage.delete(petKey);
            RecordStorage.delete(wormKey);
            RecordStorage.delete(potKey);
            RecordStorage.delete(seedKey);
            RecordStorage.delete(avatarKey);

            for (int i = 0; i < slots.length; i++) {
                RecordStorage.delete(new StringBuffer().append(packKeyPrefix).append(i).toString());
            }

            // Only the flag is reset, so loadAll runs its buildLines pass again on its next call.
            loaded = false;

            GameCanvas.showMessage("Xóa dữ liệu thành công !");
        } catch (Exception e) {
            GameCanvas.showMessage("Có lỗi xảy ra khi xóa dữ  !");
        }
    }

    /**
     * Reads a stored pack in the layout that saveSlot writes: a short index, a short version, an
     * int length, then that many bytes. A missing or unreadable record gives null, which
     * replaceSlots treats as needing a download.
     */
    private static Slot readSlot(short index) {
        byte[] bytes = RecordStorage.read(new StringBuffer().append(packKeyPrefix).append(index).toString());
        if (bytes == null) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            Slot pack = new Slot();
            pack.index = dis.readShort();
            pack.version = dis.readShort();
            // The data array is sized from the stored length before the bytes are read into it.
            pack.data = new byte[dis.readInt()];
            dis.read(pack.data);
            return pack;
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

    /**
     * Installs a downloaded pack at its own index, decodes its image, stores it and counts it as
     * received. pack.index must lie within the array that replaceSlots created. When this was the
     * last pack awaited, flushSlots moves on to the table headers.
     */
    public final void saveSlot(Slot pack) {
        slots[pack.index] = pack;
        pack.decodeImage();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeShort(pack.index);
            dos.writeShort(pack.version);
            dos.writeInt(pack.data.length);
            dos.write(pack.data);
            byte[] bytes = bos.toByteArray();
            RecordStorage.write(new StringBuffer().append(packKeyPrefix).append(pack.index).toString(), bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        flushSlots();
    }

    /**
     * Starts the pack phase. For each incoming pack, the stored copy is kept if its version
     * matches; otherwise the pack is requested and its array entry stays null. Stored packs are
     * placed by list position while saveSlot places packs by index, so the list entry at position
     * i is expected to carry index i. For example, with stored version 2 and incoming version 3,
     * pack i is requested and pendingWrites goes up by one.
     */
    public final void replaceSlots(Vector list) {
        this.slots = new Slot[list.size()];
        // The counter is reset so that only this call's requests are counted.
        pendingWrites = 0;
        int n = this.slots.length;
        for (int i = 0; i < n; i++) {
            Slot incoming = (Slot) list.elementAt(i);
            Slot stored = readSlot(incoming.index);
            // A missing stored pack is handled the same way as a version mismatch.
            if (stored == null || stored.version != incoming.version) {
                PacketSender.getInstance().requestPack(incoming.index);
                ++pendingWrites;
                continue;
            }
            this.slots[i] = stored;
            stored.decodeImage();
        }
        // The incoming list is emptied; the packs kept in the array are the stored copies, not
        // these.
        clearVector(list);
        // When nothing was requested, flushSlots goes straight on to the table headers.
        flushSlots();
    }

    /**
     * Ends the pack phase: once every requested pack has been saved, it asks the server for the
     * table headers.
     */
    private static void flushSlots() {
        if (pendingWrites == 0) {
            PacketSender.getInstance().requestTableHeaders();
        }
    }

    /**
     * journal and eventRanking are left in place.
     */
    public final void clearCaches() {
        tycoonRanking = null;
        levelRanking = null;
        landlordRanking = null;
        masterRanking = null;
        friendList = null;
        searchResults = null;
    }

    /**
     * Linear search of the card table by id; it returns null when cards is not loaded or no entry
     * matches.
     */
    public final InventorySlot findCard(int id) {
        if (cards == null) {
            return null;
        }
        int sz = cards.size();
        for (int i = 0; i < sz; i++) {
            InventorySlot q = (InventorySlot) cards.elementAt(i);
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    // Sums the counts of owned cards whose table entry has a count of exactly 1; a card whose entry is
    // not in the table has none.
    public final int countUpgradeCards() {
        int total = 0;
        // For example, owned cards whose detail counts are 1, 1 and 0, with quantities 3, 2 and 5,
        // give 3 + 2 = 5.
        for (int i = 0; i < cardList.size(); i++) {
            Coin card = (Coin) cardList.elementAt(i);
            if (card.detail != null && card.detail.count == 1) {
                total += card.quantity;
            }
        }
        return total;
    }
}
