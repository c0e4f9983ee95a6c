import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import main.GameCanvas;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.FarmPet;
import unnamed.FarmScreen;
import unnamed.GameData;
import unnamed.InventoryScreen;
import unnamed.ItemSlot;
import unnamed.StorageScreen;

/**
 * The farm's items (job 7): decorations placed, moved and stored; pots placed, moved, upgraded and
 * stored; and its birds fed (job 8). The farm is laid out and entered as in FarmTest.
 */
public class FarmItemsTest extends ClientHarness {
    @BeforeClass
    public static void logInOnce() {
        // server is one static field shared by all harness classes. FarmTest's helpers therefore
        // work on the server this class started.
        FarmTest.logInOnce();
    }

    @Before
    public void emptyFarm() {
        // Each test starts from an empty farm, so pots and decorations from earlier tests do not
        // carry over.
        FarmTest.clearFarm();
    }

    @Test
    public void decorating() {
        // Kind 3 is the decoration storage, as the checks against decorationList show.
        FarmTest.stock(3, 1, 1);
        FarmTest.enterFarm();
        decorations();
        fire(); // the empty place: Trang trí
        fire(); // the decorations
        fire(); // Đèn lồng
        waitFor("the decoration placed", new Condition() {
            public boolean holds() {
                // Placement must show both on the server (decor slot 0) and on screen
                // (decorations[0]).
                return decor().get(0) == 1 && animals()[0].id == 1;
            }
        });
        // Server and client must both have lost the one decoration.
        assertEquals(0, GameServer.stored(FarmTest.me(), 3, 1));
        assertEquals(0, clientCount(GameData.getInstance().decorationList, 1));
        rightSoftKey(); // Đóng
    }

    @Test
    public void movingADecoration() {
        // Set on the server before entering, so the farm loads with it.
        decor().set(0, 1);
        FarmTest.enterFarm();
        decorations();
        fire(); // Cất vào kho, Di chuyển
        right();
        fire(); // Di chuyển
        right(); // carried to the next empty place
        fire(); // put down
        waitFor("the decoration moved", new Condition() {
            public boolean holds() {
                // Also waits for dragging to end, so the checks below see the final state.
                return decor().get(0) == -1 && decor().get(1) == 1 && !dragging();
            }
        });
        assertEquals(1, animals()[1].id);
        assertEquals(-1, animals()[0].id);
        rightSoftKey(); // Đóng
    }

    @Test
    public void storingADecoration() {
        decor().set(0, 1);
        FarmTest.stock(3, 1, 0);
        FarmTest.enterFarm();
        decorations();
        fire(); // Cất vào kho, Di chuyển
        fire(); // Cất vào kho
        waitFor("the decoration stored", new Condition() {
            public boolean holds() {
                return decor().get(0) == -1 && animals()[0].id == -1;
            }
        });
        assertEquals(1, GameServer.stored(FarmTest.me(), 3, 1));
        assertEquals(1, clientCount(GameData.getInstance().decorationList, 1));
        rightSoftKey(); // Đóng
    }

    @Test
    public void placingAPot() {
        // Two pots are stocked, so one is still left after placing.
        FarmTest.stock(1, 1, 2);
        FarmTest.enterFarm();
        right(); // no pot: Đặt Chậu
        fire(); // the pots
        fire(); // Chậu đất: held
        fire(); // Đặt Chậu
        waitFor("the pot placed", new Condition() {
            public boolean holds() {
                return FarmTest.farmPlot(1)[0] == 1 && FarmTest.plots()[1].id == 1;
            }
        });
        assertEquals(1, GameServer.stored(FarmTest.me(), 1, 1));
        assertEquals(1, clientCount(GameData.getInstance().potList, 1));
    }

    @Test
    public void movingAPot() {
        FarmTest.plot(0, 1, -1, 0, 0, 0);
        FarmTest.enterFarm();
        fire(); // Hoa, Di chuyển, Nâng cấp, Cất vào kho
        right();
        fire(); // Di chuyển
        right(); // carried to the next empty plot
        fire(); // put down
        waitFor("the pot moved", new Condition() {
            public boolean holds() {
                return FarmTest.farmPlot(0)[0] == -1 && FarmTest.farmPlot(1)[0] == 1 && !dragging();
            }
        });
        assertEquals(1, FarmTest.plots()[1].id);
        assertEquals(-1, FarmTest.plots()[0].id);
    }

    @Test
    public void upgradingAPot() {
        FarmTest.plot(0, 1, -1, 0, 0, 0);
        // No upgrade cards, so the upgrade is paid with Gold and worms, as the price message
        // shows.
        FarmTest.stock(6, 1, 0); // no upgrade card
        FarmTest.stock(4, 1, 2);
        // The expected Gold is taken before entering, from the 200 that the message names.
        final int gold = FarmTest.me().gold - 200;
        FarmTest.enterFarm();
        fire(); // Hoa, Di chuyển, Nâng cấp, Cất vào kho
        right();
        right();
        fire(); // Nâng cấp: asks the price
        waitForDialog();
        assertEquals("Nâng cấp Chậu sứ cần 200Gold và2 Sâu xanh", dialogText());
        fire(); // OK
        waitFor("the pot upgraded", new Condition() {
            public boolean holds() {
                // Waits for the client's Gold too, because it updates separately from the
                // server's.
                return FarmTest.farmPlot(0)[0] == 2 && FarmTest.plots()[0].id == 2 && FarmTest.gold() == gold;
            }
        });
        assertEquals(gold, FarmTest.me().gold);
        assertEquals(0, GameServer.stored(FarmTest.me(), 4, 1));
        assertEquals(0, clientCount(GameData.getInstance().wormList, 1));
    }

    @Test
    public void storingAPot() {
        FarmTest.plot(0, 1, -1, 0, 0, 0);
        FarmTest.stock(1, 1, 0);
        FarmTest.enterFarm();
        fire(); // Hoa, Di chuyển, Nâng cấp, Cất vào kho
        right();
        right();
        right();
        fire(); // Cất vào kho
        waitFor("the pot stored", new Condition() {
            public boolean holds() {
                return FarmTest.farmPlot(0)[0] == -1 && FarmTest.plots()[0].id == -1;
            }
        });
        assertEquals(1, GameServer.stored(FarmTest.me(), 1, 1));
        assertEquals(1, clientCount(GameData.getInstance().potList, 1));
    }

    @Test
    public void feedingTheBird() {
        FarmTest.stock(4, 1, 1);
        FarmTest.enterFarm();
        feedingList();
        leftSoftKey(); // Cho ăn
        waitFor("the bird fed", new Condition() {
            public boolean holds() {
                return "Đã cho chim ăn".equals(dialogText());
            }
        });
        // Slot 1 of a bird is its hunger flag: clearFarm sets it to 1, and feeding sets it to 0.
        assertEquals(0, bird()[1]);
        assertTrue(!pet().hungry);
        assertEquals(0, GameServer.stored(FarmTest.me(), 4, 1));
        assertEquals(0, clientCount(GameData.getInstance().wormList, 1));
        fire(); // OK
        fire(); // Đóng
    }

    @Test
    public void anAnimalBoughtInTheShopLivesOnTheFarmAndIsFed() {
        FarmTest.stock(4, 2, 1); // a Sâu đỏ, which the Vịt eats
        // The expected Xu comes from the server's own price for item (2, 2).
        final int xu = FarmTest.me().xu - GameServer.item(2, 2).xu;
        FarmTest.enterFarm();
        leftSoftKey(); // Menu
        down();
        fire(); // Cửa hàng
        waitForScreen(StorageScreen.class);
        // Digit keys pick the shop page directly.
        press('4'); // the animals
        right();
        fire(); // Vịt: Mua vật phẩm
        fire(); // Xu
        waitFor("the Vịt bought", new Condition() {
            public boolean holds() {
                return FarmTest.xu() == xu;
            }
        });
        leftSoftKey(); // Đóng
        // Entering again reloads the farm, so the bought animal is among the pets.
        FarmTest.enterFarm();
        assertEquals(2, ((Vector) field(FarmScreen.getInstance(), "pets")).size());
        feedingList();
        down(); // the Vịt, hungry like the first bird
        leftSoftKey(); // Cho ăn
        waitFor("the Vịt fed", new Condition() {
            public boolean holds() {
                return "Đã cho chim ăn".equals(dialogText());
            }
        });
        // The bought animal is the server's second bird.
        assertEquals(0, server.farm(FarmTest.me()).birds.get(1)[1]);
        assertEquals(0, GameServer.stored(FarmTest.me(), 4, 2));
        fire(); // OK
        fire(); // Đóng
    }

    @Test
    public void itemJobsThatCannotBeDoneChangeNothing() {
        // An upgrade without the worms it needs is refused.
        FarmTest.plot(0, 1, -1, 0, 0, 0);
        // No cards and no worms, so only the Gold would remain to pay with.
        FarmTest.stock(6, 1, 0);
        FarmTest.stock(4, 1, 0);
        final int gold = FarmTest.me().gold;
        FarmTest.enterFarm();
        fire();
        right();
        right();
        fire(); // Nâng cấp
        waitForDialog();
        fire(); // OK
        waitFor("the refusal", new Condition() {
            public boolean holds() {
                return dialogText().startsWith("Bạn không đủ");
            }
        });
        assertEquals("Bạn không đủ Gold hoặc sâu để nâng cấp chậu", dialogText());
        fire();
        assertEquals(1, FarmTest.farmPlot(0)[0]);
        assertEquals(1, FarmTest.plots()[0].id);
        assertEquals(gold, FarmTest.me().gold);
        // Both the server's and the client's Gold must be unchanged.
        assertEquals(gold, FarmTest.gold());

        // A bird that has eaten is not fed again: no request, no worm taken.
        bird()[1] = 0;
        FarmTest.stock(4, 1, 1);
        FarmTest.enterFarm();
        bird()[1] = 1; // a request now would feed it
        feedingList();
        leftSoftKey(); // Cho ăn
        assertEquals("Vật nuôi đã no!", dialogText());
        fire();
        fire(); // Đóng
        // Gives any request that was sent anyway time to reach the server before the checks below.
        pause(500);
        assertEquals(1, bird()[1]);
        assertEquals(1, GameServer.stored(FarmTest.me(), 4, 1));
    }

    /** Chức năng, Trang trí: the places between the rows. */
    static void decorations() {
        rightSoftKey(); // Chức năng
        down();
        fire(); // Trang trí
        // Fails here, rather than later, if the menu opened something else.
        assertEquals(1, field(FarmScreen.getInstance(), "activeGroup"));
    }

    /** Chức năng, Vật nuôi: the birds, with Cho ăn. */
    static void feedingList() {
        rightSoftKey(); // Chức năng
        down();
        down();
        fire(); // Vật nuôi
        waitForScreen(InventoryScreen.class);
        // The left command shows the list was opened for feeding.
        assertEquals("Cho ăn", InventoryScreen.getInstance().leftCommand.text);
    }

    static java.util.List<Integer> decor() {
        return server.farm(FarmTest.me()).decor;
    }

    static int[] bird() {
        return server.farm(FarmTest.me()).birds.get(0);
    }

    static ItemSlot[] animals() {
        return (ItemSlot[]) field(FarmScreen.getInstance(), "decorations");
    }

    static FarmPet pet() {
        return (FarmPet) ((Vector) field(FarmScreen.getInstance(), "pets")).elementAt(0);
    }

    static boolean dragging() {
        // field returns a Boolean, which is unboxed here.
        return (Boolean) field(FarmScreen.getInstance(), "dragging");
    }
}
