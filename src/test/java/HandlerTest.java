/*
 * Checks what the client fills in after logging in as an account with distinct values, and how
 * GameData handles the server's item tables and storage slots. logInOnce logs in before any test
 * runs, and the tests then share that client's player and the GameData singleton. Each item-table
 * entry is looked up both in the singleton and in a GameData loaded from the record store. A list
 * of slots is sorted into per-kind lists whose counts then grow and run out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Vector;

import main.MainMidlet;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.BaseWidget;
import unnamed.Coin;
import unnamed.GameData;
import unnamed.GameItem;
import unnamed.InventorySlot;
import unnamed.ItemSlot;
import unnamed.MainMenuScreen;
import unnamed.OwnedItem;
import unnamed.PlayerTimer;

/**
 * What the client decodes from the stand-in's answers, and GameData's rules for the item tables
 * and the storage lists that the farm, the shop and the storage read.
 */
public class HandlerTest extends ClientHarness {
    @BeforeClass
    public static void logInOnce() {
        // Every value differs from the others, so a field decoded into the wrong place fails one
        // of the asserts below.
        GameServer.Account a = server.addAccount("minh", "secret", "Nam");
        a.level = 7;
        a.gold = 4321;
        a.xu = 65;
        a.mcoin = 9;
        a.experience = 88;
        a.description = "vui";
        logIn("minh", "secret");
        // Login completes asynchronously, so the tests wait for the lobby screen before reading
        // the player.
        waitFor("the lobby", new Condition() {
            public boolean holds() {
                return screen() instanceof MainMenuScreen;
            }
        });
    }

    @Test
    public void loginAnswerFillsThePlayerInItsFieldOrder() {
        // The asserts fix the currency order in amounts: index 0 is gold, index 1 is xu and index
        // 2 is mcoin.
        GameItem me = MainMidlet.m_myPlayerInfo;
        GameServer.Account a = server.account("minh");
        assertEquals(a.id, me.id);
        assertEquals("minh", me.label);
        assertEquals(7, me.level);
        assertEquals(4321, me.amounts[0]);
        assertEquals(65, me.amounts[1]);
        assertEquals(9, me.amounts[2]);
        assertEquals(88, me.experience);
        assertEquals("Nam", me.gender);
        assertEquals("vui", me.description);
    }

    /**
     * Kinds 0 to 6 pick their own table, and any other kind falls to the avatars. These are the
     * same kind numbers carried by GameServer.Item.kind and by ItemSlot.kind.
     */
    private static BaseWidget find(GameData data, int kind, int id) {
        switch (kind) {
        case 0: return data.findSeed(id);
        case 1: return data.findPot(id);
        case 2: return data.findPet(id);
        case 3: return data.findDecoration(id);
        case 4: return data.findWorm(id);
        case 5: return data.findFertilizer(id);
        case 6: return data.findCard(id);
        default: return data.findAvatar(id);
        }
    }

    @Test
    public void itemTablesAreKeptAndReadBackFromTheRecordStore() {
        // A GameData built apart from the singleton that login filled, so matching values show the
        // tables were written to the record store and read back.
        GameData stored = new GameData();
        stored.loadSeeds();
        stored.loadPots();
        stored.loadPets();
        stored.loadDecorations();
        stored.loadWorms();
        stored.loadFertilizers();
        stored.loadCards();
        stored.loadAvatars();
        for (int i = 0; i < GameServer.ITEMS.length; i++) {
            GameServer.Item it = GameServer.ITEMS[i];
            // Index 0 is the table filled at login and index 1 is the copy read from storage. The
            // label in each failure message says which one failed.
            BaseWidget[] both = {find(GameData.getInstance(), it.kind, it.id), find(stored, it.kind, it.id)};
            for (int j = 0; j < both.length; j++) {
                String where = it.name + (j == 0 ? " as read" : " as stored");
                assertEquals(where, it.name, both[j].label);
                assertEquals(where, it.gold, both[j].amounts[0]);
                assertEquals(where, it.xu, both[j].amounts[1]);
            }
        }
    }

    /**
     * Returns the slot it was given, so it can be built and filled inside addElement.
     */
    private static ItemSlot slot(ItemSlot s, int kind, int id, int quantity) {
        s.kind = (byte) kind;
        s.id = id;
        s.quantity = quantity;
        return s;
    }

    @Test
    public void storageIsGroupedByKindAndCountsAddUpOrRunOut() {
        GameData data = GameData.getInstance();
        Vector items = new Vector();
        items.addElement(slot(new PlayerTimer(), 0, 1, 3));
        items.addElement(slot(new OwnedItem(), 1, 2, 1));
        // Kind 9 matches no list, yet the vector is still expected to come back empty.
        items.addElement(slot(new PlayerTimer(), 9, 2, 1));
        data.distribute(items);
        assertEquals(0, items.size());
        assertEquals(1, data.seedList.size());
        assertEquals("Cà rốt", ((ItemSlot) data.seedList.elementAt(0)).label);
        assertEquals(1, data.potList.size());
        assertEquals("Chậu sứ", ((ItemSlot) data.potList.elementAt(0)).label);

        // Seed 1 goes from 3 to 5. Seed 2 is new, so a second entry is appended. Id 99 has no
        // table entry, so no entry is made and the list stays at two.
        data.add(0, 1, 2);
        data.add(0, 2, 4);
        data.add(0, 99, 1);
        assertEquals(2, data.seedList.size());
        assertEquals(5, ((ItemSlot) data.seedList.elementAt(0)).quantity);
        assertEquals("Cà chua", ((ItemSlot) data.seedList.elementAt(1)).label);

        // Taking all 5 of seed 1 removes its entry. Seed 2 drops from 4 to 3 and is left as the
        // only element.
        data.consume(0, 1, 5);
        data.consume(0, 2, 1);
        assertEquals(1, data.seedList.size());
        assertEquals(3, ((ItemSlot) data.seedList.elementAt(0)).quantity);
        assertNull(data.findSeed(99));
    }

    @Test
    public void itemsLackingTheirTableEntryOrPictureCountAsNoneAndPricesShowOnce() throws Exception {
        GameData data = new GameData(); // no table loaded
        Vector items = new Vector();
        // Card id 99 has no table entry.
        items.addElement(slot(new Coin(99), 6, 99, 2));
        data.distribute(items);
        assertEquals(1, data.cardList.size());
        // The card still lands in cardList, but it counts for nothing as an upgrade card.
        assertEquals(0, data.countUpgradeCards());

        Field slots = GameData.class.getDeclaredField("slots");
        slots.setAccessible(true);
        // Reflection puts a one-element array of the field's component type in place, its element
        // null, so slot 0 exists but has no picture.
        slots.set(data, Array.newInstance(slots.getType().getComponentType(), 1)); // one on its way
        assertNull(data.getSlotImage(0));

        InventorySlot card = new InventorySlot();
        card.label = "Thẻ";
        card.amounts[0] = 20;
        card.bonusText = "";
        // With only a gold price and an empty bonus text, two lines are expected. So neither the
        // zero xu price nor the empty bonus adds a line.
        card.buildLines();
        assertEquals(2, card.lines.size()); // the name and "Gold 20"
    }
}
