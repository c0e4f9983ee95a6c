import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import unnamed.CardTopupScreen;
import unnamed.FarmScreen;
import unnamed.GameData;
import unnamed.GiftFriendScreen;
import unnamed.InventoryScreen;
import unnamed.ItemPanel;
import unnamed.LoginScreen;
import unnamed.MainMenuScreen;
import unnamed.PasswordFormScreen;
import unnamed.ScrollState;
import unnamed.StorageScreen;
import unnamed.TradeScreen;
import unnamed.WarehouseScreen;

/**
 * Shop, storage, exchange, top-up and VIP, from the farm's menus, against the stand-in's money and
 * storage. Top-up and VIP are paid by SMS or card, which nothing here can pay: nothing is credited.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest extends ClientHarness {
    /** Rows of the farm's Menu. */
    static final int TOP_UP = 0, SHOP = 1, STORAGE = 2, EXCHANGE = 7;
    static GameServer.Account mai;

    @BeforeClass
    public static void enterFarm() {
        server.addAccount("dao", "secret", "Nữ");
        mai = server.addAccount("mai", "secret", "Nam");
        // Two pots at 100 gold still fit in this gold.
        mai.gold = 1000; // less than 99 pots cost
        // newGarden's 20 mcoin leaves 10, as that test expects.
        mai.mcoin = 30;
        // Creating, recovering and resetting the storage password cost 100 xu each, so 300 in all,
        // as checked at the end of that test.
        mai.xu += 300; // the storage password's three fees
        logIn("mai", "secret");
        waitForScreen(MainMenuScreen.class);
        fire(); // Thượng Uyển
        waitForScreen(FarmScreen.class);
    }

    /** Each test starts on the own farm. */
    @Before
    public void backOnTheFarm() {
        GameCanvas.closePopups();
        if (!(screen() instanceof FarmScreen)) {
            FarmScreen.getInstance().onShow();
        }
    }

    @Test
    public void shopBuysWithGoldAndWithXu() {
        int gold = mai.gold;
        int xu = mai.xu;
        int pots = GameServer.stored(mai, 1, 1);
        farmMenu(SHOP);
        waitForScreen(StorageScreen.class);
        // A tap just inside the second cell, as paint draws it from the panel's edge, takes it.
        StorageScreen shop = StorageScreen.getInstance();
        // The first cell starts at panelX + 60. Adding cellSize and 2 lands just inside the second
        // cell. The y goes half a cell down and subtracts scrollY, as paint does. With cellSize 30
        // that is panelX + 92.
        tap(shop.panelX + 60 + shop.cellSize + 2, shop.panelY + 30 + shop.cellSize / 2 - ScrollState.scrollY);
        assertEquals(1, shop.cursor);
        press('2'); // the pots' page: Chậu đất for Gold, then Chậu sứ for Xu
        fire();
        right(); // two of them
        fire(); // Mua vật phẩm
        fire(); // Gold
        // Two Chậu đất cost 100 gold, 50 each.
        waitForMoney(gold - 100, xu);
        assertEquals(pots + 2, GameServer.stored(mai, 1, 1));
        // clientCount checks that the client's own pot list agrees with the server.
        assertEquals(pots + 2, clientCount(GameData.getInstance().potList, 1));
        right();
        fire();
        fire(); // Mua vật phẩm
        fire(); // Xu
        // One Chậu sứ costs 5 xu, and gold stays as it was after the first buy.
        waitForMoney(gold - 100, xu - 5);
        assertEquals(1, GameServer.stored(mai, 1, 2));
        leftSoftKey(); // Đóng
    }

    @Test
    public void newGardenBoughtWithMcoin() {
        // Row 12 of the farm's Menu is Thoát.
        farmMenu(12); // Thoát
        fire(); // OK: back in the lobby
        waitForScreen(MainMenuScreen.class);
        leftSoftKey(); // Menu
        // Nine downs reach Vườn mới, row 9 of the lobby's Menu.
        for (int i = 0; i < 9; i++) {
            down();
        }
        fire(); // Vườn mới
        waitFor("the offer", new Condition() {
            public boolean holds() {
                return dialogText().startsWith("Bạn chưa có Vườn mới");
            }
        });
        fire(); // OK: Xu, Gold, Mcoin
        // Two steps right go from Xu past Gold to Mcoin.
        right();
        right();
        fire(); // Mcoin
        waitForMessage("Bạn chắc chắn dùng 20 mcoin để mua Vườn mới");
        fire();
        waitFor("the garden bought", new Condition() {
            public boolean holds() {
                // 30 - 20 = 10, on the server's account and in the client alike.
                return mai.gardens == 2 && mai.mcoin == 10 && MainMidlet.m_myPlayerInfo.getCurrency(2) == 10;
            }
        });
        waitForScreen(FarmScreen.class);
    }

    @Test
    public void tooLittleMoneyBuysOrExchangesNothing() {
        int gold = mai.gold;
        int pots = GameServer.stored(mai, 1, 1);
        farmMenu(SHOP);
        waitForScreen(StorageScreen.class);
        press('2');
        fire();
        left();
        left(); // 99 pots
        fire();
        fire(); // Gold
        waitForMessage("Không đủ tiền");
        fire();
        leftSoftKey(); // Đóng: the item
        leftSoftKey(); // Đóng: the shop
        farmMenu(EXCHANGE);
        waitForScreen(TradeScreen.class);
        press(GameCanvas.instance.getKeyCode(javax.microedition.lcdui.Canvas.UP)); // the form keeps the currency row focused
        // One more gold than the account holds.
        type(String.valueOf(gold + 1));
        rightSoftKey(); // Đổi
        waitForMessage("Số Gold lớn hơn số Gold đã có");
        // After a refusal neither side's money nor the pots change.
        assertEquals(gold, mai.gold);
        assertEquals(gold, MainMidlet.m_myPlayerInfo.getCurrency(0));
        assertEquals(pots, GameServer.stored(mai, 1, 1));
    }

    @Test
    public void storageSellsAnItemForGold() {
        openStorage();
        press('2'); // seeds
        int seeds = GameServer.stored(mai, 0, 1);
        int gold = mai.gold;
        leftSoftKey(); // Menu
        down();
        fire(); // Bán vật phẩm
        waitForScreen(ItemPanel.class);
        type("1");
        rightSoftKey(); // Bán vật phẩm
        // One seed sells for 10 gold, and xu stays the same.
        waitForMoney(gold + 10, mai.xu);
        assertEquals(seeds - 1, GameServer.stored(mai, 0, 1));
        assertEquals(seeds - 1, clientCount(GameData.getInstance().seedList, 1));
    }

    @Test
    public void storageRefusesToSellFertilizerOrGiveToAStranger() {
        openStorage();
        press('5'); // fertilizer
        int fertilizer = GameServer.stored(mai, 5, 1);
        leftSoftKey(); // Menu
        down();
        fire(); // Bán vật phẩm
        waitForMessage("Vật phẩm này không thể bán");
        fire();
        press('2');
        int seeds = GameServer.stored(mai, 0, 1);
        give("nobody");
        waitForMessage("Không tìm thấy người chơi nobody");
        assertEquals(seeds, GameServer.stored(mai, 0, 1));
        assertEquals(seeds, clientCount(GameData.getInstance().seedList, 1));
        // The refused sale leaves the fertilizer count as it was.
        assertEquals(fertilizer, GameServer.stored(mai, 5, 1));
    }

    @Test
    public void storageGivesAnItemToAFriend() {
        openStorage();
        press('2');
        int seeds = GameServer.stored(mai, 0, 1);
        give("dao");
        waitForMessage("Bạn đã tặng 1 Cà rốt cho dao");
        assertEquals(seeds - 1, GameServer.stored(mai, 0, 1));
        assertEquals(seeds - 1, clientCount(GameData.getInstance().seedList, 1));
        // dao starts with no seeds of id 1, so the gift makes 1.
        assertEquals(1, GameServer.stored(server.account("dao"), 0, 1));
    }

    @Test
    public void storageUsesACard() {
        openStorage();
        press('8'); // cards
        fire();
        waitForMessage("Bạn đã sử dụng Thẻ nâng chậu");
        // Using the card leaves no card of id 1, neither on the server nor in the client's list.
        assertEquals(0, GameServer.stored(mai, 6, 1));
        assertEquals(0, clientCount(GameData.getInstance().cardList, 1));
    }

    /**
     * From the choices the storage offers while it has no password, through a new login's lock.
     * Runs before the storage's other tests (methods by name), which find it unlocked.
     */
    @Test
    public void passwordOfTheStorageIsCreatedAskedResetAndRecovered() {
        int xu = mai.xu;
        farmMenu(STORAGE);
        waitFor("the storage password's choices", new Condition() {
            public boolean holds() {
                return screen() instanceof WarehouseScreen && GameCanvas.popupMenu.visible;
            }
        });
        fire(); // Tạo mật khẩu cho kho
        waitForScreen(PasswordFormScreen.class);
        type("kho1");
        down();
        type("kho1");
        rightSoftKey(); // Thực hiện
        // "kho1" has 4 characters, which is too short.
        waitForMessage("Mật khẩu phải nhiều hơn 5 kí tự");
        fire();
        // Typing appends, so the first field now holds "kho123" while the repeat field still holds
        // "kho1".
        type("23");
        rightSoftKey();
        waitForMessage("Mật khẩu nhập lại không khớp");
        fire();
        press(GameCanvas.instance.getKeyCode(javax.microedition.lcdui.Canvas.UP));
        // With focus moved up to the repeat field, it becomes "kho123" too.
        type("23");
        rightSoftKey();
        // The form asks to confirm the 100 xu fee before creating the password.
        waitForMessageWith("100 xu");
        fire(); // OK
        waitForMessage("Tạo mật khẩu cho kho thành công");
        fire();
        leftSoftKey(); // Menu
        down();
        down();
        down();
        fire(); // Đóng: the storage, still open
        waitForScreen(WarehouseScreen.class);

        leftSoftKey();
        down();
        down();
        fire(); // Đóng: the farm
        farmMenu(12); // Thoát
        fire();
        waitForScreen(MainMenuScreen.class);
        rightSoftKey(); // Thoát
        fire();
        waitForScreen(LoginScreen.class);
        // A new login locks the storage again.
        logIn("mai", "secret");
        waitForScreen(MainMenuScreen.class);
        fire(); // Thượng Uyển
        farmMenu(STORAGE);
        waitForMessageWith("Kho hàng đã bị khóa");
        fire(); // OK
        waitForScreen(PasswordFormScreen.class);
        type("kho000");
        rightSoftKey();
        waitForMessage("Mật khẩu kho không đúng");
        fire();

        leftSoftKey(); // Menu
        down();
        down();
        fire(); // Quên mật khẩu
        type("0912345678");
        rightSoftKey();
        fire(); // OK: the fee
        // The recovered password arrives in the message: kho123.
        waitForMessage("Mật khẩu kho đã được gửi tới số 0912345678: kho123");
        fire();
        leftSoftKey();
        down();
        fire(); // Đặt lại mật khẩu kho
        type("kho123");
        down();
        type("kho456");
        down();
        type("kho456");
        rightSoftKey();
        fire(); // OK: the fee
        waitForMessage("Đặt lại mật khẩu kho thành công");
        fire();
        farmMenu(STORAGE);
        waitForMessageWith("Kho hàng đã bị khóa");
        fire();
        waitForScreen(PasswordFormScreen.class);
        type("kho456");
        rightSoftKey();
        waitForScreen(WarehouseScreen.class);
        // Gold is unchanged, and xu is down by the three fees of 100.
        waitForMoney(mai.gold, xu - 300);
    }

    /** An avatar bought in the shop, chosen in the storage's avatar tab. */
    @Test
    public void storageAvatarBoughtInTheShopIsChosen() {
        int gold = mai.gold;
        int xu = mai.xu;
        farmMenu(SHOP);
        waitForScreen(StorageScreen.class);
        press('7'); // avatars: Áo đỏ for Gold
        fire();
        fire(); // Mua vật phẩm
        fire(); // Gold
        // Áo đỏ costs 100 gold.
        waitForMoney(gold - 100, xu);
        leftSoftKey(); // Đóng
        openStorage();
        press('7');
        fire(); // Chọn
        fire(); // OK
        waitFor("the avatar", new Condition() {
            public boolean holds() {
                // Choosing an avatar costs nothing, as the next line checks.
                return mai.icon == 1 && MainMidlet.m_myPlayerInfo.iconId == 1;
            }
        });
        waitForMoney(gold - 100, xu);
    }

    @Test
    public void goldIsExchangedForXu() {
        int gold = mai.gold;
        int xu = mai.xu;
        farmMenu(EXCHANGE);
        waitForScreen(TradeScreen.class);
        // 100 gold becomes 9 xu.
        type("100");
        down();
        fire(); // Chọn
        fire(); // Gold
        rightSoftKey(); // Đổi
        fire(); // OK
        waitForMessage("Chuyển đổi thành công");
        assertEquals(gold - 100, mai.gold);
        assertEquals(xu + 9, mai.xu);
        assertEquals(gold - 100, MainMidlet.m_myPlayerInfo.getCurrency(0));
        assertEquals(xu + 9, MainMidlet.m_myPlayerInfo.getCurrency(1));
    }

    @Test
    public void topUpBySmsOrCardCreditsNothing() {
        int gold = mai.gold;
        int xu = mai.xu;
        int mcoin = mai.mcoin;
        farmMenu(TOP_UP);
        waitForScreen(InventoryScreen.class);
        rightSoftKey(); // Chọn: the SMS
        // No SMS can be sent here, so this always fails.
        waitForMessage("Gửi tin nhắn thất bại");
        fire();
        down();
        rightSoftKey(); // Chọn: the card
        waitForScreen(CardTopupScreen.class);
        type("123456789012");
        rightSoftKey(); // Nạp
        fire(); // OK
        waitForMessage("Thẻ không hợp lệ hoặc đã được sử dụng");
        assertEquals(gold, mai.gold);
        assertEquals(xu, mai.xu);
        assertEquals(mcoin, mai.mcoin);
        assertEquals(mcoin, MainMidlet.m_myPlayerInfo.getCurrency(2));
        assertEquals(gold, MainMidlet.m_myPlayerInfo.getCurrency(0));
        assertEquals(xu, MainMidlet.m_myPlayerInfo.getCurrency(1));
    }

    @Test
    public void vipBySmsFailsAndChangesNothing() {
        int gold = mai.gold;
        rightSoftKey(); // Chức năng
        down();
        down();
        down();
        fire(); // Đăng ký VIP
        waitFor("the VIP offer", new Condition() {
            public boolean holds() {
                return dialogText().startsWith("Đăng ký VIP");
            }
        });
        fire(); // OK
        waitForMessage("Gửi tin nhắn thất bại");
        assertEquals(gold, mai.gold);
        assertFalse(MainMidlet.m_myPlayerInfo.isVip());
    }

    // ---- driving ----

    static void openStorage() {
        farmMenu(STORAGE);
        waitForScreen(WarehouseScreen.class);
    }

    /** Menu, Tặng bạn bè: one of the selected item to the player named, typed in the phone's text box. */
    static void give(String name) {
        leftSoftKey();
        fire();
        waitForScreen(GiftFriendScreen.class);
        // The text is set directly, since these fields are the phone's text box and take no typed
        // keys. items[0] is the name and items[1] the quantity.
        GiftFriendScreen.getInstance().items[0].setText(name);
        GiftFriendScreen.getInstance().items[1].setText("1");
        rightSoftKey(); // Tặng
    }

    static void waitForMoney(final int gold, final int xu) {
        waitFor("gold " + gold + ", xu " + xu, new Condition() {
            public boolean holds() {
                // Both the server's account and the client must show the amounts, so a change seen
                // on one side only keeps waiting.
                return mai.gold == gold && mai.xu == xu && MainMidlet.m_myPlayerInfo.getCurrency(0) == gold
                        && MainMidlet.m_myPlayerInfo.getCurrency(1) == xu;
            }
        });
    }

    static void waitForMessageWith(final String part) {
        waitFor(part, new Condition() {
            public boolean holds() {
                return dialogText().contains(part);
            }
        });
    }

    /**
     * The dialog text must match exactly, whereas waitForMessageWith needs only a part.
     */
    static void waitForMessage(final String text) {
        waitFor(text, new Condition() {
            public boolean holds() {
                return text.equals(dialogText());
            }
        });
    }
}
