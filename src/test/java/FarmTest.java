import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.FarmScreen;
import unnamed.GameData;
import unnamed.GameImages;
import unnamed.InventoryScreen;
import unnamed.MainMenuScreen;
import unnamed.OwnedItem;
import unnamed.StorageScreen;

/**
 * The farm (job 6) as its owner works it, and a visit to a friend's farm. Each test lays out the
 * stand-in's farm, enters it from the lobby and works it with the keys.
 */
public class FarmTest extends ClientHarness {
    /**
     * Shared with FarmItemsTest through me().
     */
    static final String NAME = "nong";

    @BeforeClass
    public static void logInOnce() {
        logInAsNewPlayer(NAME);
        waitForScreen(MainMenuScreen.class); // the item tables are in
    }

    @Before
    public void emptyFarm() {
        clearFarm();
    }

    @Test
    public void enteringTheFarmShowsItsPlots() {
        plot(0, 1, 1, 5, 0, 1);
        plot(1, 1, -1, 0, 0, 0);
        // The rows stand where paint draws their frames, above the end image, whatever its height.
        Image[] rowImages = GameImages.getInstance().rowImages;
        Image end = rowImages[3];
        rowImages[3] = Image.createImage(200, 40);
        try {
            enterFarm();
        } finally {
            // Restored even if entering fails, so later tests see the real image.
            rowImages[3] = end;
        }
        int[] rowY = (int[]) field(FarmScreen.getInstance(), "rowY");
        // Computed with the 40-pixel height the farm was entered with.
        assertEquals(GameCanvas.screenHeight - 40 - GameCanvas.softKeyHeight - 2 * rowImages[0].getHeight() + 20, rowY[0]);
        OwnedItem[] plots = plots();
        // The client keeps one entry per server plot.
        assertEquals(server.farm(me()).plots.size(), plots.length);
        assertEquals(1, plots[0].item.id);
        assertTrue(plots[0].item.thirsty);
        // Plot 1 has a pot but no flower: pot id 1, item -1.
        assertEquals(1, plots[1].id);
        assertEquals(-1, plots[1].item.id);
        // Plot 2 has no pot.
        assertEquals(-1, plots[2].id);
        assertEquals(GameServer.stored(me(), 0, 1), clientCount(GameData.getInstance().seedList, 1));
    }

    @Test
    public void plantingSowsTheChosenSeed() {
        plot(1, 1, -1, 0, 0, 0);
        // Sowing takes one of the five, leaving 4 on both sides.
        stock(0, 1, 5);
        enterFarm();
        right(); // the empty pot: Trồng
        fire(); // the seeds
        fire(); // Cà rốt
        waitFor("the seed sown", new Condition() {
            public boolean holds() {
                return farmPlot(1)[1] == 1 && plots()[1].item.id == 1;
            }
        });
        assertEquals(4, GameServer.stored(me(), 0, 1));
        assertEquals(4, clientCount(GameData.getInstance().seedList, 1));
    }

    @Test
    public void seedsBoughtWithGoldAndXuAreSown() {
        plot(0, 1, -1, 0, 0, 0);
        stock(0, 1, 0);
        stock(0, 2, 0);
        // Prices come from the server's table: Cà rốt is paid in Gold, Cà chua in Xu.
        final int gold = me().gold - GameServer.item(0, 1).gold;
        final int xu = me().xu - GameServer.item(0, 2).xu;
        enterFarm();
        leftSoftKey(); // Menu
        down();
        fire(); // Cửa hàng
        waitForScreen(StorageScreen.class);
        press('3'); // the seeds: Cà rốt for Gold, Cà chua for Xu or Gold
        fire();
        fire(); // Mua vật phẩm
        fire(); // Gold
        right();
        fire();
        fire(); // Mua vật phẩm
        fire(); // Xu
        waitFor("both seeds bought", new Condition() {
            public boolean holds() {
                // Waits for all four values, because each purchase is answered separately.
                return me().gold == gold && me().xu == xu && clientCount(GameData.getInstance().seedList, 1) == 1
                        && clientCount(GameData.getInstance().seedList, 2) == 1;
            }
        });
        assertEquals(1, GameServer.stored(me(), 0, 1));
        leftSoftKey(); // Đóng
        waitForScreen(FarmScreen.class);
        fire(); // Hoa, Di chuyển, Nâng cấp, Cất vào kho
        fire(); // the seeds
        right();
        fire(); // Cà chua
        waitFor("the seed sown", new Condition() {
            public boolean holds() {
                return farmPlot(0)[1] == 2 && plots()[0].item.id == 2;
            }
        });
        assertEquals(0, GameServer.stored(me(), 0, 2));
    }

    @Test
    public void wateringAThirstyPlot() {
        plot(0, 1, 1, 5, 0, 1);
        final int exp = me().experience;
        enterFarm();
        fire(); // Tưới nước, Phân bón, Làm đất
        fire();
        waitFor("the plot watered", new Condition() {
            public boolean holds() {
                // Watering is worth exactly one point of experience.
                return farmPlot(0)[4] == 0 && me().experience == exp + 1;
            }
        });
        assertTrue(!plots()[0].item.thirsty);
    }

    @Test
    public void fertilizingOnePlotShortensItsGrowing() {
        plot(0, 1, 1, 5, 0, 0);
        stock(5, 1, 2);
        enterFarm();
        fire(); // Phân bón, Làm đất
        fire(); // the fertilizers
        fire(); // Phân bón
        waitFor("the plot fertilized", new Condition() {
            public boolean holds() {
                return farmPlot(0)[5] == 1 && clientCount(GameData.getInstance().fertilizerList, 1) == 1;
            }
        });
        assertEquals(1, GameServer.stored(me(), 5, 1));
        // Fertilizing takes a fifth of the growing time off. If GROW_SECONDS were 100, at most 100
        // - 5 - 20 = 75 seconds would be left.
        assertTrue(plots()[0].item.timeLeft <= GameServer.GROW_SECONDS - 5 - GameServer.GROW_SECONDS / 5);
    }

    @Test
    public void fertilizingTheWholeFarm() {
        plot(0, 1, 1, 5, 0, 0);
        plot(1, 1, 2, 5, 0, 0);
        stock(5, 1, 3);
        // Whole-farm jobs cost one Xu per row; for example 12 plots make 2 rows, costing 2 Xu.
        final int xu = me().xu - rows();
        enterFarm();
        wholeFarm(3); // Bón Phân
        fire(); // Phân bón
        waitForDialog();
        fire(); // OK: pay the Xu
        waitFor("both plots fertilized", new Condition() {
            public boolean holds() {
                // Both the server's and the client's Xu must have dropped.
                return farmPlot(0)[5] == 1 && farmPlot(1)[5] == 1 && me().xu == xu && xu() == xu
                        && clientCount(GameData.getInstance().fertilizerList, 1) == 1;
            }
        });
        assertEquals(1, GameServer.stored(me(), 5, 1));
    }

    @Test
    public void tillingEmptiesThePot() {
        plot(0, 1, 1, 5, 0, 0);
        enterFarm();
        fire(); // Phân bón, Làm đất
        right();
        fire(); // Làm đất
        assertEquals("Bạn có muốn phá cây trồng", dialogText());
        fire(); // OK
        waitFor("the plot tilled", new Condition() {
            public boolean holds() {
                return farmPlot(0)[1] == -1 && plots()[0].item.id == -1;
            }
        });
        // Tilling removes the flower but keeps the pot.
        assertEquals(1, farmPlot(0)[0]);
    }

    @Test
    public void catchingBugsKeepsTheWorm() {
        plot(0, 1, 1, 35, 1, 0); // flowering, with worms
        stock(4, 1, 0);
        enterFarm();
        fire(); // Lượm tiền, Phân bón, Bắt sâu, Làm đất
        right();
        right();
        fire();
        waitFor("the worms caught", new Condition() {
            public boolean holds() {
                return farmPlot(0)[3] == 0 && !plots()[0].item.hasWorms
                        && clientCount(GameData.getInstance().wormList, 1) == 1;
            }
        });
        assertEquals(1, GameServer.stored(me(), 4, 1));
    }

    @Test
    public void harvestingARipePlot() {
        plot(0, 1, 1, 100, 0, 0);
        // A harvest pays three times the seed's Gold price.
        final int gold = me().gold + 3 * GameServer.item(0, 1).gold;
        int experience = MainMidlet.m_myPlayerInfo.experience + GameServer.HARVEST_EXP;
        enterFarm();
        fire();
        waitFor("the flower harvested", new Condition() {
            public boolean holds() {
                return farmPlot(0)[1] == -1 && plots()[0].item.id == -1 && gold() == me().gold;
            }
        });
        assertEquals(gold, me().gold);
        assertEquals(experience, MainMidlet.m_myPlayerInfo.experience);
    }

    @Test
    public void harvestingAllRipePlots() {
        plot(0, 1, 1, 100, 0, 0);
        plot(3, 1, 2, 100, 0, 0);
        final int xu = me().xu - rows();
        final int gold = me().gold + 3 * (GameServer.item(0, 1).gold + GameServer.item(0, 2).gold);
        enterFarm();
        wholeFarm(0); // Thu hoạch
        waitForDialog();
        fire(); // OK: pay the Xu
        waitFor("the farm harvested", new Condition() {
            public boolean holds() {
                return farmPlot(0)[1] == -1 && farmPlot(3)[1] == -1 && plots()[0].item.id == -1
                        && plots()[3].item.id == -1 && xu() == xu && gold() == me().gold;
            }
        });
        assertEquals(xu, me().xu);
        assertEquals(gold, me().gold);
    }

    @Test
    public void collectingTheMoneyOfOnePlot() {
        plot(0, 1, 1, 45, 0, 0); // one coin dropped
        enterFarm();
        // Waits for the coins before reading the Gold, so the baseline is taken before any
        // pick-up.
        waitForCoins(0);
        final int gold = me().gold;
        fire(); // Lượm tiền, Phân bón, Bắt sâu, Làm đất
        fire();
        waitFor("the coins picked up", new Condition() {
            public boolean holds() {
                return farmPlot(0)[6] > 0 && gold() == me().gold;
            }
        });
        // Each coin picked is worth 10 Gold; for example 2 coins add 20.
        assertEquals(gold + 10 * farmPlot(0)[6], me().gold);
    }

    @Test
    public void collectingTheMoneyOfTheWholeFarm() {
        plot(0, 1, 1, 45, 0, 0);
        plot(2, 1, 1, 45, 0, 0);
        final int xu = me().xu - rows();
        enterFarm();
        waitForCoins(2);
        wholeFarm(2); // Lượm tiền
        waitForDialog();
        fire(); // OK: pay the Xu
        waitFor("the coins picked up", new Condition() {
            public boolean holds() {
                return farmPlot(0)[6] > 0 && farmPlot(2)[6] > 0 && me().xu == xu && xu() == xu && gold() == me().gold;
            }
        });
    }

    @Test
    public void buyingARowOfLand() {
        final int size = server.farm(me()).plots.size();
        final int gold = me().gold - GameServer.ROW_PRICE;
        enterFarm();
        leftSoftKey(); // Menu
        down();
        fire(); // Cửa hàng
        waitForScreen(StorageScreen.class);
        press('8'); // the last page, with the land first
        fire(); // Chọn
        waitForDialog();
        fire(); // OK: asks the price
        waitFor("the price", new Condition() {
            public boolean holds() {
                return dialogText().startsWith("Giá của viên ngọc là ");
            }
        });
        assertTrue(dialogText().startsWith("Giá của viên ngọc là " + GameServer.ROW_PRICE + " "));
        fire(); // OK: buys
        waitFor("the row bought", new Condition() {
            public boolean holds() {
                return dialogText().startsWith("Bạn đã mở thành công");
            }
        });
        fire(); // OK
        waitForScreen(FarmScreen.class);
        // A bought row adds 6 plots.
        assertEquals(size + 6, server.farm(me()).plots.size());
        assertEquals(size + 6, plots().length);
        assertEquals(gold, me().gold);
        // The client's Gold may arrive after the server has already changed.
        waitFor("the Gold paid", new Condition() {
            public boolean holds() {
                return gold() == gold;
            }
        });
    }

    @Test
    public void visitingAFriendsFarmWateringItAndGoingHome() {
        GameServer.Account ban = server.account("ban");
        // Reuses the account if the server already holds it.
        if (ban == null) {
            ban = server.addAccount("ban", "secret", "Nam");
        }
        ban.level = 9; // first on the level board
        final int[] banPlot = server.farm(ban).plots.get(1);
        // Pot 1, seed 1, planted 5 seconds ago, no worms, thirsty, not fertilized, no coins
        // picked.
        System.arraycopy(new int[] {1, 1, serverNow() - 5, 0, 1, 0, 0}, 0, banPlot, 0, banPlot.length); // thirsty
        final int exp = me().experience;
        enterFarm();
        leftSoftKey(); // Menu
        // Bảng Xếp Hạng is the twelfth Menu entry.
        for (int i = 0; i < 11; i++) {
            down();
        }
        fire(); // Bảng Xếp Hạng
        waitForScreen(InventoryScreen.class);
        fire(); // Chọn: Thăm nhà, Kết bạn, Xem thông tin
        fire(); // Thăm nhà
        final int banId = ban.id;
        waitFor("ban's farm", new Condition() {
            public boolean holds() {
                return screen() instanceof FarmScreen && GameCanvas.activeDialog == null
                        && (Integer) field(FarmScreen.getInstance(), "ownerId") == banId;
            }
        });
        assertEquals("Về nhà", screen().rightCommand.text);
        right(); // the thirsty plot: Tưới nước
        fire();
        waitFor("ban's plot watered", new Condition() {
            public boolean holds() {
                // Watering a friend's plot also earns one point of experience.
                return banPlot[4] == 0 && me().experience == exp + 1;
            }
        });
        rightSoftKey(); // Đóng
        rightSoftKey(); // Về nhà
        waitFor("the own farm", new Condition() {
            public boolean holds() {
                return GameCanvas.activeDialog == null
                        && (Integer) field(FarmScreen.getInstance(), "ownerId") == me().id;
            }
        });
        assertEquals("Chức năng", screen().rightCommand.text);
    }

    @Test
    public void jobsWithNothingToDoGiveTheCodesMessageAndSendNothing() {
        plot(0, 1, 1, 5, 0, 1);
        final int exp = me().experience + 1;
        final int xu = me().xu;
        enterFarm();
        fire(); // Tưới nước, Phân bón, Làm đất
        fire();
        waitFor("the plot watered", new Condition() {
            public boolean holds() {
                return me().experience == exp;
            }
        });
        // The server marks the plot thirsty again while the client still has it watered, so the
        // refusal must come from the client alone.
        farmPlot(0)[4] = 1; // a second request would water it again
        fire(); // Tưới nước again
        assertEquals("Cây không khát nước!.", dialogText());
        fire();
        rightSoftKey(); // Đóng
        wholeFarm(0); // Thu hoạch
        assertEquals("Chưa có hoa đến thời kỳ thu hoạch", dialogText());
        fire();
        wholeFarm(2); // Lượm tiền
        assertEquals("Chưa có tiền để lượm", dialogText());
        fire();
        // Gives any request that was sent anyway time to reach the server.
        pause(500);
        assertEquals(1, farmPlot(0)[4]);
        assertEquals(exp, me().experience);
        assertEquals(xu, me().xu);
    }

    @Test
    public void wholeFarmJobsNeedTheXu() {
        plot(0, 1, 1, 100, 0, 0);
        // One Xu short of the job's price.
        me().xu = rows() - 1;
        enterFarm();
        wholeFarm(0); // Thu hoạch
        waitForDialog();
        fire(); // OK: pay the Xu
        waitFor("the refusal", new Condition() {
            public boolean holds() {
                return dialogText().startsWith("Bạn không đủ Xu");
            }
        });
        assertEquals("Bạn không đủ Xu để thu hoạch toàn bộ", dialogText());
        assertEquals(1, farmPlot(0)[1]);
        assertEquals(1, plots()[0].item.id);
        fire();
    }

    // ---- the farm as a user reaches it ----

    /** An empty farm of the size it has, a hungry bird, no decorations; Xu for the whole-farm jobs. */
    static void clearFarm() {
        // Enough Xu for the whole-farm jobs of the tests.
        me().xu = 100;
        GameServer.Farm farm = server.farm(me());
        for (int i = 0; i < farm.plots.size(); i++) {
            plot(i, -1, -1, 0, 0, 0);
        }
        for (int i = 0; i < farm.decor.size(); i++) {
            farm.decor.set(i, -1);
        }
        // The first bird starts hungry.
        farm.birds.get(0)[1] = 1;
    }

    static GameServer.Account me() {
        return server.account(NAME);
    }

    /** Plot i of the stand-in's farm: pot, seed, planted at, worms, thirsty, fertilized, coins picked. */
    static int[] farmPlot(int i) {
        return server.farm(me()).plots.get(i);
    }

    /** Lays out plot i of the stand-in's farm; the flower has grown the given seconds. */
    static void plot(int i, int pot, int seed, int grown, int worms, int thirsty) {
        int[] p = farmPlot(i);
        p[0] = pot;
        p[1] = seed;
        // Stored as the time of planting, so at this moment the flower has grown exactly grown
        // seconds.
        p[2] = serverNow() - grown;
        p[3] = worms;
        p[4] = thirsty;
        p[5] = 0;
        p[6] = 0;
    }

    /** Sets how many of an item the stand-in keeps in the player's storage. */
    static void stock(int kind, int id, int count) {
        // store takes a change, not a total. For example, with 3 stored and count 1 it stores -2.
        GameServer.store(me(), kind, id, count - GameServer.stored(me(), kind, id));
    }

    /** What the whole-farm jobs cost: one Xu a row. */
    static int rows() {
        // Six plots make a row; integer division drops a partial row.
        return server.farm(me()).plots.size() / 6;
    }

    /** The stand-in's clock, in the seconds by which its flowers grow. */
    static int serverNow() {
        try {
            // Uses the server's own clock by reflection, so planting times agree with how it
            // measures growth.
            Method now = GameServer.class.getDeclaredMethod("now");
            now.setAccessible(true);
            return (Integer) now.invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Back to the lobby and into Thượng Uyển: the farm loads from the stand-in. */
    static void enterFarm() {
        // The array held before entering. A different array shows the farm was loaded again.
        final OwnedItem[] before = plots();
        lobbyEntry(0); // Thượng Uyển
        waitFor("the farm", new Condition() {
            public boolean holds() {
                return screen() instanceof FarmScreen && plots() != before && GameCanvas.activeDialog == null;
            }
        });
    }

    /** Chức năng, Hàng Loạt, then the whole-farm job at the given place. */
    static void wholeFarm(int job) {
        rightSoftKey(); // Chức năng
        fire(); // Hàng Loạt
        for (int i = 0; i < job; i++) {
            right();
        }
        fire();
    }

    static void waitForCoins(final int plot) {
        waitFor("the coins", new Condition() {
            public boolean holds() {
                return plots()[plot].isBusy();
            }
        });
    }

    static OwnedItem[] plots() {
        return (OwnedItem[]) field(FarmScreen.getInstance(), "plots");
    }

    static int gold() {
        // Currency 0 is Gold and 1 is Xu, as the client holds them.
        return MainMidlet.m_myPlayerInfo.getCurrency(0);
    }

    static int xu() {
        return MainMidlet.m_myPlayerInfo.getCurrency(1);
    }
}
