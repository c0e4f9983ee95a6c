/*
 * Runs the farm screen as a single shared instance. It lays out plots in rows of six, places
 * decorations between neighbouring rows, draws everything with eased scrolling, and turns key
 * presses and taps into popup menus, drags and requests sent through PacketSender. loadLayout
 * builds rowY, colX, the plot and decoration arrays and the scroll limits. Other methods index
 * those arrays as row * 6 + column, so loadLayout has to run before update, paint or handleInput.
 * The remaining methods take an outcome as arguments, change plots, decorations or pets, credit or
 * charge the player through MainMidlet.m_myPlayerInfo and GameData, and start visual effects at
 * the affected slot. Static vectors and counters hold unread chat and a message waiting for the
 * next layout.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;

public final class FarmScreen extends BaseScreen {

    /**
     * When set, paint draws this player's status panel at the right edge instead of the local
     * player's panel at the left, and a tap on that corner opens this player's info.
     */
    public GameItem partner = null;
    /**
     * Text shown once by loadLayout when messagePending is set, after the new farm has been drawn;
     * the flag is then cleared.
     */
    public static String pendingMessage;
    public static String linkUrl;
    public static boolean messagePending = false;
    /**
     * Pieces offered by showChoosePiece, kept so the list screen and its confirm action work on
     * the same vector.
     */
    private static Vector matchPieces = new Vector();
    /**
     * Names and texts of chat messages that arrived while the chat screen was not current, added
     * in pairs by receiveMessage and addFriend and emptied together when that screen is opened.
     */
    public static Vector chatNames = new Vector();
    public static Vector chatMessages = new Vector();
    private Timer tickTimer;
    /**
     * Scroll positions that paint eases scrollY and scrollX towards; handleInput, update and
     * addRow set them.
     */
    private int scrollTargetY = 0;
    private int scrollTargetX = 0;
    /**
     * Upper bounds for the scroll, computed from contentHeight and contentWidth; paint clamps to
     * them and to 0.
     */
    public static int maxScrollY;
    private static int maxScrollX;
    /**
     * Pixel height of everything drawn: the end image, soft key bar, two row images per row, the
     * top image and 100 spare pixels.
     */
    private int contentHeight;
    private int contentWidth;
    int rowCount = 1; // So dai (so hang)
    /**
     * Plot slots, six per row, with index row * 6 + column; row 0 is drawn lowest on the screen
     * because rowY falls as the row rises.
     */
    OwnedItem[] plots;
    /**
     * Decoration slots, indexed like plots but one row fewer, since decoration row r is drawn on
     * plot row r + 1.
     */
    SparkleEffect[] decorations;
    /**
     * Cursor index per group: element 0 for plots and element 1 for decorations, selected by
     * activeGroup.
     */
    int[] cursor;
    /**
     * 0 while plots take the input and show the selection, 1 for decorations.
     */
    int activeGroup;
    /**
     * Y coordinate of each plot row, decreasing as the row index grows; FarmPet.platformYs refers
     * to this same array.
     */
    int[] rowY;
    /**
     * X coordinate of each of the six columns, shared by every row.
     */
    int[] colX;
    /**
     * How far each black bar has opened from the screen centre; grows by 20 per frame while
     * fadeOut is set.
     */
    private int barOffset = 0;
    /**
     * Owner of the farm on show; compared with MainMidlet.m_myPlayerInfo.id to choose the owner
     * menus or the visitor menus.
     */
    int ownerId;
    /**
     * Compared with the cursor when a drag is dropped: a different index sends a move from this
     * index, an equal index cancels the drag locally.
     */
    int dragStartIndex;
    /**
     * Set by addRow while the new row's ground grows across the screen; paint clears it and adds
     * the row to rowCount when the growth ends.
     */
    private boolean expandingRow = false;
    private int expandX = 20;
    private int decorationOffsetY = 20;
    /**
     * While set, cursor keys and taps move the held item to an empty slot instead of only moving
     * the cursor.
     */
    boolean dragging = false;
    /**
     * FarmPet objects updated and drawn over the plots.
     */
    Vector pets = new Vector();
    /**
     * Chooses which ranking showRanking fills; resetState sets it back to -1.
     */
    public int rankingBoard = -1;
    /** Pages of the ranking board last received. */
    public int pageCount;
    /**
     * Image drawn at the bottom of the screen; paint offsets it by the scroll so it stays in place
     * while the farm moves.
     */
    public Image background = Image.createImage(240, 60);
    /** Scroll of the farm's content and its easing. */
    static int scrollX;
    static int scrollY;
    private int velocityX;
    private int velocityY;
    private int deltaX;
    private int deltaY;
    /** Set once a farm is laid out: the black bars open. */
    public boolean fadeOut;
    /** When set, a failed VIP offer shows no message. */
    boolean silentErrors;
    /**
     * Number of unread messages; checkMessages opens the chat screen only while it is above 0.
     */
    public static int messageCount;
    /**
     * Cloud sprites drawn before the scroll translation, so they stay fixed while the farm
     * scrolls.
     */
    private Plot[] clouds;

    /**
     * Soft key and popup commands built once in the constructor; methods below put them into the
     * inherited leftCommand, centerCommand and rightCommand fields or into popup menus.
     */
    Button menuCommand;
    Button functionsCommand;
    Button homeCommand;
    Button closeCommand;
    Button irrigateCommand;
    Button tillCommand;
    Button pestControlCommand;
    Button manureCommand;
    private Button decorateCommand;
    private Button moveDecorationCommand;
    private Button storeDecorationCommand;
    private Button movePotCommand;
    private Button upgradeCommand;
    private Button storePotCommand;
    Button flowerCommand;
    Button potCommand;
    Button collectCoinsCommand;
    Button reliefCommand;
    Button harvestAllCommand;
    Button waterAllCommand;
    Button collectAllCoinsCommand;
    /**
     * On the owner's farm chooseCenterCommand starts from this command, and keeps it only while it
     * still applies to the plot under the cursor.
     */
    Button selectedCommand;
    Button closeItemCommand;
    Button fertilizeAllCommand;
    Button wordGameCommand;
    private static FarmScreen instance = null;
    /**
     * Item picked for use; chooseCenterCommand drops it once its quantity reaches 0.
     */
    ItemSlot selectedItem = null;

    /**
     * Replaces the whole farm with a new layout: it resets the cursor and scroll, rebuilds rowY
     * and colX from the row images, positions the plots and pets, computes scroll limits and sets
     * the soft keys for owner or visitor. plots must hold a multiple of six entries, at least six,
     * because the column loop reads rowCount * 6 entries and chooseCenterCommand reads plots[0].
     */
    public final void loadLayout(int ownerId, OwnedItem[] plots, Vector pets, SparkleEffect[] decorations) {
        // The farm takes the place of the waiting message.
        GameCanvas.closeDialog();
        rightCommand = functionsCommand;
        this.ownerId = ownerId;
        this.cursor[1] = 0;
        this.cursor[0] = 0;
        scrollTargetY = 0;
        // A row still being added belongs to the layout that is replaced.
        expandingRow = false;
        // Six plots per row, rounded up; for example 12 plots give 2 rows.
        rowCount = (int) Math.ceil(1.0 * plots.length / 6);

        // Breaks the links held by the previous layout's plots and coins before the new
        // array replaces them, so the old objects can be collected.
        if (this.plots != null) {
            int i = this.plots.length;
            for (int j = 0; j < i; j++) {
                OwnedItem plot = this.plots[j];
                plot.droppedCoins.removeAllElements();
                plot.droppedCoins = null;
                plot.item = null;
                this.plots[j] = null;
            }
            this.plots = null;
        }
        this.plots = plots;
        // The old decoration entries are cleared the same way before the new array takes their
        // place.
        if (this.decorations != null) {
            int i = this.decorations.length;
            for (int j = 0; j < i; j++) {
                this.decorations[j] = null;
            }
            this.decorations = null;
        }

        this.decorations = decorations;
        rowY = null;
        rowY = new int[rowCount];
        Image endImage = GameImages.getInstance().rowImages[3];
        // With height 320, an end image 30 high, softKeyHeight 22 and a row image 25 high, this
        // starts at 268. Row 0 then gets rowY 238 and row 1 gets 188.
        int currentY = GameCanvas.screenHeight - endImage.getHeight() - GameCanvas.softKeyHeight;
        contentHeight = endImage.getHeight() + GameCanvas.softKeyHeight;
        // One row uses two stacked row images, which paint draws as rowImages[0] under
        // rowImages[1].
        int rowHeight = 2 * GameImages.getInstance().rowImages[0].getHeight();
        for (int i = 0; i < rowCount; i++) {
            currentY -= rowHeight;
            contentHeight += rowHeight;
            rowY[i] = 20 + currentY;
        }

        // The top image and 100 spare pixels above the highest row are added so the top can be
        // scrolled into view.
        contentHeight += GameImages.getInstance().rowImages[2].getHeight();
        contentHeight += 100;

        contentWidth = GameCanvas.screenWidth;

        int sideWidth = GameImages.getInstance().rowImages[1].getWidth();
        // Columns begin after a 15-pixel margin and the side image. With screenWidth 240 and a
        // side width 20, plotSpacing is 205 and itemSpacing is 34, so colX runs 35, 69, 103 and so
        // on.
        int plotSpacing = GameCanvas.screenWidth - 15 - sideWidth;
        int itemSpacing = plotSpacing / 6;
        for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
            for (int colIdx = 0; colIdx < 6; colIdx++) {
                colX[colIdx] = GameCanvas.screenWidth - plotSpacing + colIdx * itemSpacing;
                int plotIdx = rowIdx * 6 + colIdx;
                // Only plots whose item count is above 0 are positioned here; update positions
                // every plot again on each tick.
                if (this.plots[plotIdx].item.count > 0) {
                    this.plots[plotIdx].setPosition(colX[colIdx], rowY[rowIdx]);
                }
            }
        }

        // Pets stand on these row heights, and since the array is shared rather than copied, later
        // writes into rowY reach the pets too.
        FarmPet.platformYs = rowY;

        // On the player's own farm the received pets replace the current ones and are also stored
        // in GameData.petList.
        if (ownerId == MainMidlet.m_myPlayerInfo.id) {
            this.pets = pets;
            GameData.getInstance().petList = pets;

            // direction alternates between -1 and 1, so pets 0, 2, 4 have their dx and dy reversed
            // and pets 1, 3, 5 keep theirs. Hungry pets are set at a random x kept one sprite
            // width from each edge, standing on a random row: rowY minus the sprite height plus
            // 10.
            int direction = -1;
            int size = this.pets.size();
            for (int i = 0; i < size; i++) {
                FarmPet pet = (FarmPet) this.pets.elementAt(i);
                if (pet.hungry) {
                    pet.setPosition(RandomUtil.range(pet.sprite.width, GameCanvas.screenWidth - pet.sprite.width), rowY[RandomUtil.range(0, rowY.length - 1)] - pet.sprite.height + 10);
                }

                pet.dx *= direction;
                pet.dy *= direction;
                direction = -direction;
            }
        } else {
            // On another player's farm the received pet vector is emptied and this.pets keeps its
            // current pets, which are repositioned and turned in the same way.
            pets.removeAllElements();
            int direction = -1;
            int size = this.pets.size();
            for (int i = 0; i < size; i++) {
                FarmPet pet = (FarmPet) this.pets.elementAt(i);
                if (pet.hungry) {
                    pet.setPosition(RandomUtil.range(pet.sprite.width, GameCanvas.screenWidth - pet.sprite.width), rowY[RandomUtil.range(0, rowY.length - 1)] - pet.sprite.height + 10);
                }

                pet.dx *= direction;
                pet.dy *= direction;
                direction = -direction;
            }
        }

        // With a 30-pixel end image, a 22-pixel soft key bar, 25-pixel row images and a 20-pixel
        // top image, one row gives 222 and 4 rows give 372; on a 320-pixel screen that is a limit
        // of 0 and 52.
        if (contentHeight > GameCanvas.screenHeight) {
            maxScrollY = contentHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }

        if (contentWidth > GameCanvas.screenWidth) {
            maxScrollX = contentWidth - GameCanvas.screenWidth;
        } else {
            maxScrollX = 0;
        }

        GameCanvas.refresh();
        // The waiting message is shown only after refresh so it sits over the new farm, and the
        // flag is cleared so it is not shown on the next layout.
        if (messagePending) {
            GameCanvas.showMessage(pendingMessage, new OpenBrowserCommand(this));
            messagePending = false;
        }

        System.gc();
        // chooseCenterCommand sets the right command from plot 0, then the center command is
        // cleared and the soft keys are set afresh, so a new layout opens with no center command.
        this.chooseCenterCommand(this.cursor[0]);
        centerCommand = null;
        if (this.ownerId == MainMidlet.m_myPlayerInfo.id) {
            rightCommand = functionsCommand;
            centerCommand = null;
        } else {
            rightCommand = homeCommand;
            leftCommand = menuCommand;
        }
    }

    /**
     * Creates the screen on first use and returns the same object afterwards; creating it starts
     * the refresh timer.
     */
    public static FarmScreen getInstance() {
        if (instance == null) {
            instance = new FarmScreen();
        }

        return instance;
    }

    /**
     * Starts adding one row of six plots and six decoration slots: the arrays and rowY grow at
     * once, while rowCount rises only when paint finishes the growing animation. The scroll target
     * is worked out from the current top row, before contentHeight grows.
     */
    public final void addRow() {
        // The current top row's distance from the screen bottom is clamped between half a screen
        // and contentHeight minus half a screen, then half a screen is taken off; with height 320
        // and a top row at 188 the distance 132 is raised to 160 and the target is 0.
        scrollTargetY = Math.min(Math.max(GameCanvas.screenHeight - rowY[rowCount - 1], GameCanvas.centerY), contentHeight - GameCanvas.centerY) - GameCanvas.centerY;
        int rowHeight = GameImages.getInstance().rowImages[0].getHeight();
        int[] newRowY = new int[rowCount + 1];
        for (int i = 0; i < rowCount; i++) {
            newRowY[i] = rowY[i];
        }

        // The new row sits two row image heights above the old top row, as in loadLayout.
        newRowY[rowCount] = newRowY[rowCount - 1] - (rowHeight << 1);
        rowY = null;
        rowY = newRowY;
        // contentHeight grows by two row image heights, one per image in the new row, before the
        // scroll limit is recomputed.
        contentHeight += rowHeight;
        contentHeight += rowHeight;
        if (contentHeight > GameCanvas.screenHeight) {
            maxScrollY = contentHeight - GameCanvas.screenHeight;
        } else {
            maxScrollY = 0;
        }

        OwnedItem[] newPlots = new OwnedItem[(rowCount + 1) * 6];
        int oldCount = rowCount * 6;
        int i;
        for (i = 0; i < oldCount; i++) {
            newPlots[i] = plots[i];
        }

        // New plot slots hold id -1, which the rest of this code treats as an empty slot.
        int newCount = (rowCount + 1) * 6;
        for (; i < newCount; i++) {
            newPlots[i] = new OwnedItem();
            newPlots[i].id = -1;
        }

        plots = null;
        plots = newPlots;

        // decorations sit between rows, so they always have one row less than the plots
        SparkleEffect[] newDecorations = new SparkleEffect[oldCount];
        int oldDecorationCount = (rowCount - 1) * 6;
        int j;
        for (j = 0; j < oldDecorationCount; j++) {
            newDecorations[j] = decorations[j];
        }

        for (; j < oldCount; j++) {
            newDecorations[j] = new SparkleEffect();
            newDecorations[j].id = -1;
        }

        decorations = null;
        decorations = newDecorations;
        expandingRow = true;
        expandX = 20;
        FarmPet.platformYs = null;
        // The pets get the new array, since rowY was replaced rather than extended in place.
        FarmPet.platformYs = rowY;
    }

    /**
     * Builds the fixed buttons, places the clouds, adds an "Admin" conversation to PetManager and
     * starts a timer that runs RefreshTask at once and then every 1000 milliseconds.
     */
    public FarmScreen() {
        // Seven decorative clouds, placed at random in the upper half of the screen.
        clouds = new Plot[7];

        for (int i = 0; i < 7; ++i) {
            Plot cloud = new Plot(RandomUtil.randomRange(GameCanvas.screenWidth), RandomUtil.randomRange(GameCanvas.centerY) + 20, Math.abs(RandomUtil.randomRange(2)) % 3);
            clouds[i] = cloud;
        }

        PetManager.getInstance().addMessage(-9999, "Admin", "", "");
        // Both cursors start on slot 0 with the plot group active.
        this.cursor = new int[2];
        this.cursor[1] = 0;
        this.cursor[0] = 0;
        activeGroup = 0;
        FarmScreen self = this;
        wordGameCommand = new Button("Xếp chữ", new CloseAction(self));
        self.closeItemCommand = new Button("Đóng", new ResetViewAction(self));
        self.irrigateCommand = new IconButton(self, "Tưới nước", new WaterAction(self));
        self.manureCommand = new IconButton12(self, "Phân bón", new ShopMenuAction(self));
        self.tillCommand = new IconButton6(self, "Làm đất", new TillAction(self));
        self.harvestAllCommand = new IconButton0(self, "Thu hoạch", new HarvestAllAction(self));
        self.collectAllCoinsCommand = new IconButton2(self, "Lượm tiền", new BorrowMoneyAction(self));
        self.waterAllCommand = new CancelButton(self, "Tưới nước", new WaterAllAction(self));
        self.fertilizeAllCommand = new HelpButton(self, "Bón Phân", new FertilizerMenu(self));
        self.pestControlCommand = new ScytheButton(self, "Bắt sâu", new PestControlAction(self));
        self.decorateCommand = new StatusIconItem(self, "Trang trí", new ListItemsAction(self));
        self.moveDecorationCommand = new ToolIconItem(self, "Di chuyển", new StartTurnAction(self));
        self.storeDecorationCommand = new ToolButton(self, "Cất vào kho", new BetAction(self));
        self.movePotCommand = new WeaponMenuItem(self, "Di chuyển", new MarkSelectedAction(self));
        self.upgradeCommand = new ShieldMenuItem(self, "Nâng cấp", new UpgradeCardAction(self));
        self.storePotCommand = new ArmorMenuItem(self, "Cất vào kho", new HarvestAction(self));
        self.flowerCommand = new PotionMenuItem(self, "Hoa", new PlantSeedMenu(self));
        self.potCommand = new IconButton10(self, "Chậu", new InventoryMenuAction(self));
        self.collectCoinsCommand = new PaintIconButton(self, "Lượm tiền", new LoanMoneyAction(self));
        // colX is allocated here with six entries and filled by loadLayout.
        colX = new int[6];
        menuCommand = new Button("Menu", new ShowMainMenuCommand(this));
        homeCommand = new Button("Về nhà", new EnterWaitingRoomCommand(this));
        closeCommand = new Button("Đóng", new ResetRoundCommand(this));
        functionsCommand = new Button("Chức năng", new ShowActionMenuCommand(this));
        leftCommand = menuCommand;
        rightCommand = functionsCommand;
        this.tickTimer = new Timer();
        this.tickTimer.schedule(new RefreshTask(this), 0L, 1000L);
    }

    /**
     * Collects, for every plot whose item kind is -50 (ready to harvest), the result of
     * appending that plot's selected flag to one shared StringBuffer. Every element added is that
     * same buffer object.
     */
    public static Vector collectHarvestable(OwnedItem[] plots) {
        StringBuffer names = new StringBuffer();
        Vector result = new Vector();
        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].item.stateCode == -50) {
                result.addElement(names.append(plots[i].selected));
            }
        }

        return result;
    }

    /**
     * Indices are returned as decimal strings; waterAll parses them back with
     * Integer.parseInt. A plot counts only when its item is ready and both the plot id and the
     * item id differ from -1.
     */
    public static Vector collectThirstyIndices(OwnedItem[] plots) {
        Vector indices = new Vector();

        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].item.thirsty && plots[i].id != -1 && plots[i].item.id != -1) {
                indices.addElement(new StringBuffer().append("").append(i).toString());
            }
        }

        return indices;
    }

    /**
     * Indices, as strings, of plots with coins waiting to be picked up.
     */
    public static Vector collectCoinIndices(OwnedItem[] plots) {
        Vector indices = new Vector();

        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].droppedCoins.size() > 0) {
                indices.addElement(new StringBuffer().append("").append(i).toString());
            }
        }

        return indices;
    }

    /**
     * Eight shop tabs in a fixed order. buyItem relies on tab 6 being the one checked against
     * avatarList.
     */
    public final void openShop() {
        StorageScreen.getInstance().onShow();
        StorageScreen controller = StorageScreen.getInstance();
        // Tab order is decorations, pots, seeds, pets, fertilizers, worms, avatars, cards.
        Vector[] pages = new Vector[]{
            GameData.getInstance().getVisibleDecorations(),
            GameData.getInstance().getVisiblePots(),
            GameData.getInstance().getVisibleSeeds(),
            GameData.getInstance().getPets(),
            GameData.getInstance().getFertilizers(),
            GameData.getInstance().getWorms(),
            GameData.getInstance().getAvatars(),
            GameData.getInstance().getActiveCards()
        };
        // Choosing a shop item runs ReloadCommand on this screen.
        Button selectButton = new Button("Chọn", new ReloadCommand(this));
        controller.selectedPage = 0;
        controller.centerCommand = null;
        controller.centerCommand = selectButton;
        controller.pages = null;
        controller.pages = pages;
        controller.pageCount = controller.pages.length;
        // open false makes the first buy press on an item only check its prices; buyItem sets open
        // and shows the currency menu on the next press.
        controller.open = false;
        System.gc();
        controller.updateGrid();
    }

    /**
     * Fills the warehouse with the player's own lists in the order pots, seeds, decorations, pets,
     * fertilizers, worms, avatars, cards, so tab 6 is the avatar list and tab 7 the card list, as
     * useSelectedItem expects.
     */
    public final void openWarehouse() {
        WarehouseScreen.getInstance().onShow();
        WarehouseScreen storage = WarehouseScreen.getInstance();
        Vector[] categories = new Vector[]{
            GameData.getInstance().potList,
            GameData.getInstance().seedList,
            GameData.getInstance().decorationList,
            GameData.getInstance().petList,
            GameData.getInstance().fertilizerList,
            GameData.getInstance().wormList,
            GameData.getInstance().avatarList,
            GameData.getInstance().cardList
        };

        Button selectButton = new Button("Chọn", new RefreshGameCommand(this));

        // VIP players open on tab 6, others on tab 0.
        if (MainMidlet.m_myPlayerInfo.isVip()) {
            storage.selectedTab = 6;
        } else {
            storage.selectedTab = 0;
        }

        storage.centerCommand = null;
        storage.centerCommand = selectButton;
        storage.pages = null;
        storage.pages = categories;
        storage.tabCount = storage.pages.length;
        storage.updateGrid();
        GameCanvas.refresh();
    }

    public static void requestStorage() {
        PacketSender.getInstance().requestStorage();
    }

    /**
     * Returns the screen to its plain state: menus and dialogs are closed, the singleton's soft
     * keys are reset, rankingBoard is cleared, data and image caches are dropped, and sendEmptyU
     * is sent before garbage collection.
     */
    public final void resetState() {
        GameCanvas.closeMenu();
        FarmScreen.getInstance().rightCommand = functionsCommand;
        FarmScreen.getInstance().leftCommand = menuCommand;
        FarmScreen.getInstance().centerCommand = null;
        GameCanvas.scrollState.active = false;
        GameCanvas.popupMenu.visible = false;
        GameCanvas.activeDialog = null;
        rankingBoard = -1;
        GameData.getInstance().clearCaches();
        GameCanvas.cache.clear();
        GameCanvas.refresh();
        PacketSender.getInstance().sendEmptyU();
        System.gc();
    }

    public static void openProfile() {
        ChatPanel.getInstance().showInfo(MainMidlet.m_myPlayerInfo);
        GameCanvas.refresh();
    }

    /**
     * Picks the center soft key for the plot at index and sets the right key to match. When a
     * command is already chosen, it is kept while it still applies to the plot and is otherwise
     * replaced by another that applies, among coin collecting, pest control and watering. Commands
     * are compared by label text, so waterAllCommand counts as irrigateCommand and
     * collectAllCoinsCommand as collectCoinsCommand, since their labels match.
     */
    private void chooseCenterCommand(int index) {
        OwnedItem plot = this.plots[index];
        // Visitor's farm: only a plot with an id above 0 changes the keys; for other plots the
        // keys stay as they were.
        if (this.ownerId != MainMidlet.m_myPlayerInfo.id) {
            if (plot.id > 0) {
                if (plot.item.id > 0) {
                    if (centerCommand != null) {
                        if (centerCommand.text.equals(collectCoinsCommand.text)) {
                            if (!plot.isBusy()) {
                                if (plot.item.hasWorms) {
                                    centerCommand = pestControlCommand;
                                } else if (plot.item.thirsty) {
                                    centerCommand = irrigateCommand;
                                }
                            }
                        } else if (centerCommand.text.equals(pestControlCommand.text)) {
                            if (!plot.item.hasWorms) {
                                if (plot.isBusy()) {
                                    centerCommand = collectCoinsCommand;
                                } else if (plot.item.thirsty) {
                                    centerCommand = irrigateCommand;
                                }
                            }
                        } else if (centerCommand.text.equals(irrigateCommand.text)) {
                            if (plot.isBusy()) {
                                centerCommand = collectCoinsCommand;
                            } else if (plot.item.hasWorms) {
                                centerCommand = pestControlCommand;
                            }
                        }
                    } else if (plot.isBusy()) {
                        centerCommand = collectCoinsCommand;
                    } else if (plot.item.hasWorms) {
                        centerCommand = pestControlCommand;
                    } else if (plot.item.thirsty) {
                        centerCommand = irrigateCommand;
                    }
                }

                // A chosen action puts close on the right key so the player can drop it; otherwise
                // the right key leads home.
                if (centerCommand != null) {
                    rightCommand = closeItemCommand;
                } else {
                    rightCommand = homeCommand;
                }

                leftCommand = menuCommand;
                return;
            }
        } else {
            // Owner's farm: an empty slot offers placing a pot, an empty pot offers planting, and
            // stateCode -52 offers fertilizing or, when thirsty, watering.
            if (selectedItem != null && selectedItem.quantity <= 0) {
                selectedItem = null;
            }

            centerCommand = null;
            if (plot.id == -1) {
                centerCommand = new Button("Đặt Chậu", new BuyItemCommand(this));
            } else if (plot.item.id == -1) {
                centerCommand = new Button("Trồng", new UseItemAction(this));
            } else if (plot.item.stateCode == -52) {
                if (!plot.item.thirsty) {
                    centerCommand = new Button("Phân bón", new UseToolAction(this));
                } else if (plot.item.thirsty) {
                    centerCommand = irrigateCommand;
                }
            } else if (selectedCommand != null) {
                centerCommand = selectedCommand;
                if (plot.item.stateCode != -50) {
                    if (selectedCommand.text.equals(collectCoinsCommand.text)) {
                        if (!plot.isBusy()) {
                            if (plot.item.hasWorms) {
                                centerCommand = pestControlCommand;
                            } else if (plot.item.thirsty) {
                                centerCommand = irrigateCommand;
                            } else {
                                centerCommand = null;
                            }
                        }
                    } else if (selectedCommand.text.equals(pestControlCommand.text)) {
                        if (!plot.item.hasWorms) {
                            if (plot.isBusy()) {
                                centerCommand = collectCoinsCommand;
                            } else if (plot.item.thirsty) {
                                centerCommand = irrigateCommand;
                            } else {
                                centerCommand = null;
                            }
                        }
                    } else if (selectedCommand.text.equals(irrigateCommand.text)) {
                        if (plot.isBusy()) {
                            centerCommand = collectCoinsCommand;
                        } else if (plot.item.hasWorms) {
                            centerCommand = pestControlCommand;
                        } else {
                            centerCommand = null;
                        }
                    } else if (selectedCommand.text.equals(manureCommand.text) && plot.item.stateCode != -52) {
                        if (plot.isBusy()) {
                            centerCommand = collectCoinsCommand;
                        } else if (plot.item.hasWorms) {
                            centerCommand = pestControlCommand;
                        } else {
                            centerCommand = null;
                        }
                    }
                } else {
                    centerCommand = null;
                }
            } else if (plot.isBusy()) {
                if (plot.item.stateCode != -50) {
                    centerCommand = collectCoinsCommand;
                }
            } else if (plot.item.hasWorms) {
                centerCommand = pestControlCommand;
            }

            // Any center action puts close on the right key; otherwise the right key opens the
            // functions menu.
            if (centerCommand != null) {
                rightCommand = closeItemCommand;
                return;
            }
            rightCommand = functionsCommand;
        }
    }

    /**
     * Uses the warehouse item under the cursor: on tab 6 it asks whether to change avatar, and on
     * tab 7 a card with an id above 0 sends sendUseCard. A cursor past the end of the page gives
     * null and nothing happens.
     */
    public final void useSelectedItem() {
        WarehouseScreen storage = WarehouseScreen.getInstance();
        UiElement item = storage.cursor < storage.pages[storage.selectedTab].size() ? (UiElement) storage.pages[storage.selectedTab].elementAt(storage.cursor) : null;
        if (item instanceof ItemSlot) {
            int selectedTab = WarehouseScreen.getInstance().selectedTab;
            if (selectedTab == 6) {
                GameCanvas.showMessage("Bạn có muốn đổi Avatar này không?", new SelectPlayerAndSave(this, item));
            }
            if (selectedTab == 7 && ((ItemSlot) item).id > 0) {
                PacketSender.getInstance().sendUseCard();
            }
        }
    }

    /**
     * The answer to a Gold / Xu exchange: a result of 1 carries the new Gold and Xu balances.
     */
    public final void onTradeResult(byte result, int gold, int xu) {
        if (result == 1) {
            // amounts[0] holds Gold and amounts[1] holds Xu, the same order the buy menu uses for
            // prices.
            MainMidlet.m_myPlayerInfo.amounts[0] = gold;
            MainMidlet.m_myPlayerInfo.amounts[1] = xu;
            GameCanvas.showMessage("Chuyển đổi thành công");
        } else {
            GameCanvas.showMessage("Chuyển đổi không thành công");
        }
    }

    /**
     * Shows a menu to buy a garden expansion with Xu, Gold or Mcoin, each action carrying its own
     * price and expandId, plus a close entry.
     */
    public final void showExpandOptions(int expandId, int xuPrice, int goldPrice, int mcoinPrice) {
        Vector options = new Vector();
        options.addElement(new Button("Xu", new ConfirmBuyGardenXu(this, xuPrice, expandId)));
        options.addElement(new Button("Gold", new ConfirmBuyGardenGold(this, goldPrice, expandId)));
        options.addElement(new Button("Mcoin", new ConfirmBuyGardenMcoin(this, mcoinPrice, expandId)));
        options.addElement(new Button("Đóng", new CloseMessageAction(this)));
        GameCanvas.showMenu("Mở rộng vườn", options);
    }

    /**
     * Buys the shop item under the cursor in steps. Avatars already owned are refused, a pending
     * item of id -99 gets its own confirmation, flowers are checked against level and VIP rules,
     * and then the item either passes the price check (first press) or gets a currency menu (later
     * press).
     */
    public final void buyItem() {
        StorageScreen controller = StorageScreen.getInstance();
        UiElement item;
        if (controller.cursor < controller.pages[controller.selectedPage].size()) {
            item = (UiElement) controller.pages[controller.selectedPage].elementAt(controller.cursor);
        } else {
            item = null;
        }

        int selectedCategory = StorageScreen.getInstance().selectedPage;
        // An avatar counts as owned when an entry of avatarList has id cursor + 1, so the avatar
        // page is expected to list ids from 1 in cursor order. This check runs before the null
        // check below.
        if (selectedCategory == 6) {
            boolean owned = false;
            int size = GameData.getInstance().avatarList.size();
            for (int i = 0; i < size; i++) {
                ItemSlotIcon ticket = (ItemSlotIcon) GameData.getInstance().avatarList.elementAt(i);
                if (ticket.id == StorageScreen.getInstance().cursor + 1) {
                    GameCanvas.showMessage("Bạn đã mua avatar này rồi!");
                    owned = true;
                    break;
                }
            }
            if (owned) {
                return;
            }
        }

        BaseWidget widget = (BaseWidget) item;
        int quantity = StorageScreen.getInstance().quantity;
        if (widget == null) {
            return;
        }

        InventorySlot slot;
        // InventorySlot id -99 is handled as the purchase that unlocks a cloud floor, with its own
        // confirmation.
        if (widget instanceof InventorySlot && (slot = (InventorySlot) widget).id == -99) {
            GameCanvas.showMessage(new StringBuffer().append(" Bạn có muốn mua ").append(slot.label).append("  dùng để mở tầng mây").toString(), new ClearPendingAction(this));
            StorageScreen.getInstance().quantity = 1;
            return;
        }

        // A VIP buyer may buy a non-VIP flower up to 10 levels above their own level and skips the
        // level check for VIP flowers; a level 5 VIP can buy a level 15 flower but not a level 16
        // one. Other buyers need the full level and cannot buy VIP flowers.
        if (widget instanceof ItemDetail) {
            ItemDetail flower = (ItemDetail) widget;
            short level = flower.level;
            if (MainMidlet.m_myPlayerInfo.isVip()) {
                if (MainMidlet.m_myPlayerInfo.getLevel() < level - 10 && !flower.isVip()) {
                    GameCanvas.showMessage(new StringBuffer().append("Bạn chưa đủ cấp độ để mua ").append(flower.label).toString());
                    StorageScreen.getInstance().quantity = 1;
                    return;
                }
            } else if (MainMidlet.m_myPlayerInfo.getLevel() < level) {
                GameCanvas.showMessage(new StringBuffer().append("Bạn chưa đủ cấp độ để mua ").append(flower.label).toString());
                StorageScreen.getInstance().quantity = 1;
                return;
            }

            if (!MainMidlet.m_myPlayerInfo.isVip() && flower.isVip()) {
                GameCanvas.showMessage("Khách vip mới được ưu tiên mua hoa này !. Hãy đăng ký KH vip để được hưởng ưu đãi");
                StorageScreen.getInstance().quantity = 1;
                return;
            }
        }
        // First press for an item that is not a Buff: both prices below 0 means not for sale, with
        // a pot message for Trap items; both at or below 0 is also refused. A sellable item only
        // sets open, and the next press reaches the menu branch.
        if (!StorageScreen.getInstance().open && !(widget instanceof Buff)) {
            if (widget.amounts[0] < 0 && widget.amounts[1] < 0) {
                if (widget instanceof Trap) {
                    GameCanvas.showMessage("Chậu không bán, bạn cần nâng cấp từ chậu thấp hơn ");
                    return;
                }

                GameCanvas.showMessage("Vật phẩm không bán. ");
                return;
            }

            if (widget.amounts[0] <= 0 && widget.amounts[1] <= 0) {
                GameCanvas.showMessage("Vật phẩm không bán. ");
                return;
            }

            StorageScreen.getInstance().open = true;
        } else {
            // Buff and InfoPanel items are bought one at a time whatever quantity the shop holds.
            if (widget instanceof Buff || widget instanceof InfoPanel) {
                quantity = 1;
            }

            int countToBuy = quantity;
            Vector buyMenuButtons = new Vector();
            // amounts[1] is the Xu price and amounts[0] the Gold price. A currency is offered only
            // when its price is positive.
            if (widget.amounts[1] > 0) {
                Button button = new Button("Xu", new BuyPlantsCurrency1(this, countToBuy, widget));
                buyMenuButtons.addElement(button);
            }

            if (widget.amounts[0] > 0) {
                Button button = new Button("Gold", new BuyPlantsCurrency0(this, countToBuy, widget));
                buyMenuButtons.addElement(button);
            }

            Button button = new Button("Đóng", new CloseAndResetFlags(this));
            buyMenuButtons.addElement(button);
            GameCanvas.showMenu("Mua vật phẩm", buyMenuButtons);
        }
    }

    public static void checkMessages() {
        // Key 10 opens the chat screen only when unread messages exist; the key flag is cleared
        // here so no other handler sees the same press.
        if (messageCount > 0 && GameCanvas.keyPressed[10]) {
            GameCanvas.keyPressed[10] = false;
            GameCanvas.scrollState.active = false;
            GameCanvas.popupMenu.visible = false;
            if (PetManager.getInstance().messages.size() > 0) {
                PetManager.getInstance().select(GameCanvas.currentScreen);
                // Opening the chat resets the unread count, and the queued names and texts are
                // dropped when both queues hold entries.
                messageCount = 0;
                if (chatNames.size() != 0 && chatMessages.size() != 0) {
                    chatNames.removeAllElements();
                    chatMessages.removeAllElements();
                    return;
                }
            } else {
                GameCanvas.showMessage("Không có tin nhắn đến");
            }

        }
    }

    /**
     * Runs on each tick before painting: places every plot at its grid point, marks the cursor
     * slot as selected only in the active group, advances decorations and pets, and turns a
     * pointer drag into scroll targets.
     */
    public final void update() {
        boolean drawSelected = activeGroup == 0;
        int length = plots.length;

        for (int i = 0; i < length; ++i) {
            int x = colX[i % 6];
            int y = rowY[i / 6];
            plots[i].setPosition(x, y);
            // The non-short-circuit & evaluates both sides; a slot is marked selected only when it
            // is the cursor slot and its group is active, and every other slot is unmarked.
            plots[i].setSelected(i == cursor[0] & drawSelected);
            // A pending flash starts one HitEffect just above and left of the plot and is cleared
            // so it plays once.
            if (plots[i].item.flashPending) {
                HitEffect flash = new HitEffect();
                flash.start(x - 5, y - 20);
                plots[i].item.flashPending = false;
            }
        }

        drawSelected = activeGroup == 1;
        length = decorations.length;

        for (int i = 0; i < length; ++i) {
            decorations[i].update();
            decorations[i].setSelected(i == cursor[1] & drawSelected);
        }

        int size = pets.size();
        for (int i = 0; i < size; i++) {
            FarmPet pet = (FarmPet) pets.elementAt(i);
            pet.update();
        }

        // tickGains runs once per update call.
        MainMidlet.m_myPlayerInfo.tickGains();
        // A drag scrolls only when no scroll list, popup menu or dialog is open. The vertical
        // target adds the pointer's move and the horizontal target subtracts it, because paint
        // translates by +scrollY and -scrollX, so the content follows the finger in both
        // directions.
        if (GameCanvas.instance.hasPointerEvents() && GameCanvas.dragPoints.size() > 0 && !GameCanvas.scrollState.active && !GameCanvas.popupMenu.visible && GameCanvas.activeDialog == null) {
            int dragY = -GameCanvas.startY + GameCanvas.pointerY;
            scrollTargetY = scrollY + dragY;
            int dragX = GameCanvas.startX - GameCanvas.pointerX;
            scrollTargetX = scrollX + dragX;
        }
    }

    /**
     * Draws one frame: eases the scroll, fills the sky, draws clouds, then the rows, plots,
     * decorations and pets in scrolled coordinates, then the status panel, the opening bars and
     * the inherited soft keys in screen coordinates. It also advances the new-row animation and
     * the bar animation.
     */
    public final void paint(Graphics g) {
        if (scrollY != scrollTargetY) {
            // The gap is doubled and added to a velocity whose upper bits become this frame's move
            // and whose low four bits carry over, so each frame covers about one eighth of the
            // gap. From 0 towards 100: velocity 200 moves 12 and keeps 8; then 8 + 176 = 184 moves
            // 11 and keeps 8, reaching 23.
            deltaY = scrollTargetY - scrollY << 1;
            velocityY += deltaY;
            scrollY += velocityY >> 4;
            velocityY &= 15;
            // Overshooting a limit snaps both the position and the target to it, which ends the
            // easing.
            if (scrollY > maxScrollY) {
                scrollTargetY = maxScrollY;
                scrollY = scrollTargetY;
            }

            if (scrollY < 0) {
                scrollTargetY = 0;
                scrollY = 0;
            }
        }

        if (scrollX != scrollTargetX) {
            deltaX = scrollTargetX - scrollX << 1;
            velocityX += deltaX;
            scrollX += velocityX >> 4;
            velocityX &= 15;
            if (scrollX > maxScrollX) {
                scrollTargetX = maxScrollX;
                scrollX = scrollTargetX;
            }

            if (scrollX < 0) {
                scrollTargetX = 0;
                scrollX = 0;
            }
        }

        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // VIP players get a different sky fill colour.
        if (MainMidlet.m_myPlayerInfo.isVip()) {
            g.setColor(5290216);
        } else {
            g.setColor(4371711);
        }

        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int i = 0; i < clouds.length; i++) {
            clouds[i].paint(g);
        }
        // Everything drawn from here to the reset below is shifted by the scroll; a larger scrollY
        // moves the farm down and shows the rows above.
        g.translate(-scrollX, scrollY);
        // Subtracting scrollY cancels the vertical translation, so the background stays at the
        // same screen height.
        g.drawImage(background, 0, GameCanvas.screenHeight - background.getHeight() - GameCanvas.softKeyHeight - scrollY, 0);
        String[] rowNumbers = new String[rowCount];

        for (int i = 0; i < rowCount; ++i) {
            rowNumbers[i] = String.valueOf(i + 1);
        }

        // The rows are drawn from the bottom up with the same step as loadLayout, starting from
        // the end image.
        Image endImage = GameImages.getInstance().rowImages[3];
        int currentY = GameCanvas.screenHeight - endImage.getHeight() - GameCanvas.softKeyHeight;
        g.drawImage(endImage, 5, currentY - 2, 0);

        for (int rowNum = 0; rowNum < rowCount; ++rowNum) {
            currentY -= GameImages.getInstance().rowImages[0].getHeight();
            g.drawImage(GameImages.getInstance().rowImages[0], 5, currentY, 0);
            currentY -= GameImages.getInstance().rowImages[0].getHeight();
            g.drawImage(GameImages.getInstance().rowImages[1], 5, currentY, 0);
            Image bgImage = GameImages.getInstance().bgImage;
            endImage = GameImages.getInstance().bannerImage;
            // The row number, starting at 1, is drawn near the left edge of each row.
            TextRenderer.drawText(g,
                    rowNumbers[rowNum],
                    25,
                    currentY + 20,
                    16776960,
                    0,
                    24);
            int xPos = 5 + GameImages.getInstance().rowImages[1].getWidth();
            int yPos = currentY + 30 - (bgImage.getHeight() >> 1);

            // Ground tiles repeat until the end banner plus 5 pixels would cross screenWidth. The
            // banner then closes the row.
            while (xPos + endImage.getWidth() + 5 < GameCanvas.screenWidth) {
                g.drawImage(bgImage, xPos, yPos, 0);
                xPos += bgImage.getWidth();
            }

            g.drawImage(endImage, xPos, yPos, 0);
        }

        // The row being added is drawn above the others, with its ground stopping at expandX
        // instead of the screen width.
        if (expandingRow) {
            currentY -= GameImages.getInstance().rowImages[0].getHeight();
            g.drawImage(GameImages.getInstance().rowImages[0], 5, currentY, 0);
            currentY -= GameImages.getInstance().rowImages[0].getHeight();
            g.drawImage(GameImages.getInstance().rowImages[1], 5, currentY, 0);
            Image bgImage = GameImages.getInstance().bgImage;
            endImage = GameImages.getInstance().bannerImage;
            int xPos = 5 + GameImages.getInstance().rowImages[1].getWidth();
            int yPos = currentY + 30 - (bgImage.getHeight() / 2);

            while (xPos + endImage.getWidth() + 5 < expandX) {
                g.drawImage(bgImage, xPos, yPos, 0);
                xPos += bgImage.getWidth();
            }

            g.drawImage(endImage, xPos, yPos, 0);
            // expandX grows 3 pixels per frame from 20; on a 240-pixel screen it passes the width
            // on the 74th frame, when the row joins rowCount.
            expandX += 3;
            if (expandX > GameCanvas.screenWidth) {
                expandX = 20;
                expandingRow = false;
                ++rowCount;
            }
        }

        // The top image caps the highest drawn row, or the growing row while one is being added.
        int topY = currentY - GameImages.getInstance().rowImages[2].getHeight();
        g.drawImage(GameImages.getInstance().rowImages[2], 5, topY, 0);

        // Decorations sit between rows. Group row r is drawn on plot row r + 1, lowered by
        // decorationOffsetY.
        for (int row = 0; row < rowCount - 1; ++row) {
            for (int col = 0; col < 6; ++col) {
                SparkleEffect decoration = decorations[row * 6 + col];
                decoration.paintBack(g, colX[col], rowY[row + 1] + decorationOffsetY);
            }
        }

        // Plots are drawn from the last index to the first, so lower rows are drawn after higher
        // ones and overlap them.
        int cursPos;
        for (cursPos = plots.length - 1; cursPos >= 0; --cursPos) {
            plots[cursPos].paintBack(g, colX[cursPos % 6], rowY[cursPos / 6]);
        }

        // The animation layer is drawn only for the plot under the plot cursor, after every plot's
        // back layer.
        cursPos = cursor[0];
        plots[cursPos].drawAnimation(g, colX[cursPos % 6], rowY[cursPos / 6]);

        int size = pets.size();
        for (int i = 0; i < size; i++) {
            FarmPet pet = (FarmPet) pets.elementAt(i);
            pet.paint(g);
        }

        // Undoing the whole translation puts the status panel and soft keys in fixed screen
        // positions.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (partner != null) {
            partner.drawStatusPanel(g, GameCanvas.screenWidth - partner.width, 0);
        } else {
            MainMidlet.m_myPlayerInfo.drawStatusPanel(g, 0, 0);
        }
        // The top bar covers from 0 to centerY - barOffset and the bottom bar from centerY +
        // barOffset for the same height. At 20 pixels per frame and centerY 160 the bars are drawn
        // 8 times before fadeOut clears.
        if (fadeOut) {
            g.setColor(1);
            int barHeight = GameCanvas.centerY - barOffset;
            g.fillRect(0, 0, GameCanvas.screenWidth, barHeight);
            int bottomHeight = GameCanvas.centerY + barOffset;
            barHeight = GameCanvas.centerY - barOffset;
            g.fillRect(0, bottomHeight, GameCanvas.screenWidth, barHeight);
            barOffset += 20;
            if (barOffset >= GameCanvas.centerY) {
                barOffset = 0;
                fadeOut = false;
            }
        }

        super.paint(g);
    }

    // swaps the ids of two slots and moves the selection mark to the target slot
    private static int swapItems(ItemSlot[] items, int idxA, int idxB) {
        // Only id and selected change hands; every other field stays with its index, so a plot's
        // item stays in place while the pot id moves.
        int id = items[idxB].id;
        items[idxB].id = items[idxA].id;
        items[idxA].id = id;
        items[idxB].selected = true;
        items[idxA].selected = false;
        return idxB;
    }

    /**
     * Handles one round of input: unread messages, taps on slots and on the status panel, then one
     * cursor key, then the fire key. A moved cursor updates the scroll targets and, for plots, the
     * center command. The inherited handler runs last.
     */
    public final void handleInput() {
        checkMessages();
        boolean cursorMoved = false;
        // Tap hits are tested only while the scroll is within 40 pixels of its target on at least
        // one axis, so a tap during a long scroll does not pick a slot.
        if (GameCanvas.pointerDown) {
            if (Math.abs(scrollY - scrollTargetY) < 40 || Math.abs(scrollX - scrollTargetX) < 40) {
                int lastPointerY = GameCanvas.pointerY;
                int lastPointerX = GameCanvas.pointerX;
                // The pointer is shifted by the scroll for the hit test and restored afterwards,
                // so code outside this block still sees screen coordinates.
                GameCanvas.pointerY -= scrollY;
                GameCanvas.pointerX -= scrollX;
                int i;
                int x;
                SparkleEffect item;
                int y;
                if (activeGroup == 1) {
                    i = 0;

                    for (int max = decorations.length; i < max; ++i) {
                        item = decorations[i];
                        x = i % 6;
                        y = i / 6;
                        // The decoration hit box spans the drawn sprite plus 10 extra pixels above it.
                        if (GameCanvas.isPointerIn(colX[x] - item.width / 2, rowY[y + 1] + decorationOffsetY - 10, item.width, item.height + 10)) {
                            // While dragging, a tap on the held slot drops it through the fire
                            // branch below, a tap on an empty slot moves the held item there, and
                            // a tap on an occupied slot is refused with a message.
                            if (dragging) {
                                if (cursor[1] == i) {
                                    GameCanvas.keyPressed[5] = true;
                                    break;
                                }

                                if (decorations[i].id == -1) {
                                    cursor[1] = FarmScreen.swapItems(decorations, cursor[1], i);
                                    cursorMoved = true;
                                    break;
                                }

                                GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                break;
                            }

                            // Tapping the slot already under the cursor sets the fire key, which
                            // the fire branch later in this call handles in the same way as a key
                            // press.
                            if (cursor[1] == i) {
                                GameCanvas.keyPressed[5] = true;
                                break;
                            }

                            cursor[1] = i;
                            cursorMoved = true;
                            break;
                        }
                    }
                } else {
                    i = 0;

                    for (int max = this.plots.length; i < max; ++i) {
                        OwnedItem plot = this.plots[i];
                        x = colX[i % 6];
                        y = rowY[i / 6];
                        // The plot hit box is centred on the column and raised 10 pixels above the
                        // row's y.
                        if (GameCanvas.isPointerIn(x - plot.width / 2, y - plot.height() / 2 - 10, plot.width, plot.height())) {
                            if (dragging) {
                                if (cursor[0] == i) {
                                    GameCanvas.keyPressed[5] = true;
                                    break;
                                }

                                if (this.plots[i].id == -1) {
                                    cursor[0] = FarmScreen.swapItems(this.plots, cursor[0], i);
                                    cursorMoved = true;
                                    break;
                                }

                                GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                                break;
                            }

                            if (cursor[0] == i) {
                                GameCanvas.keyPressed[5] = true;
                                break;
                            }

                            cursor[0] = i;
                            cursorMoved = true;
                            break;
                        }
                    }
                }

                GameCanvas.pointerY = lastPointerY;
                GameCanvas.pointerX = lastPointerX;
            }

            // Taps on the top corners open player info: the partner's panel on the right when
            // visiting, the own profile on the left otherwise.
            if (partner != null) {
                if (GameCanvas.isPointerIn(GameCanvas.screenWidth - 23, 2, partner.width, partner.height)) {
                    ChatPanel.getInstance().showInfo(partner);
                }
            } else if (GameCanvas.isPointerIn(2, 2, MainMidlet.m_myPlayerInfo.width, MainMidlet.m_myPlayerInfo.height)) {
                showProfile();
            }
        }

        // items is the active group's array; both arrays are assignable to ItemSlot[], so the
        // moves below work on either group.
        ItemSlot[] items;
        if (activeGroup == 0) {
            items = this.plots;
        } else {
            items = decorations;
        }

        // drag and drop
        int targetIdx;
        // Key 8 moves toward row 0, which is lower on the screen. While dragging, the rows below
        // are searched from the nearest one down, each from column 0 to 5, and the held item moves
        // to the first empty slot; if none is empty nothing moves.
        if (GameCanvas.keyPressed[8]) {
            if (dragging) {
                int cur = cursor[activeGroup];
                ItemSlot[] itemsArr = items;
                int row = cur / 6;
                int i;
                search:
                {
                    if (row > 0) {
                        for (i = row - 1; i >= 0; --i) {
                            for (int j = 0; j < 6; ++j) {
                                int idx = i * 6 + j;
                                if (itemsArr[idx].id == -1) {
                                    targetIdx = idx;
                                    break search;
                                }
                            }
                        }
                    }

                    targetIdx = -1;
                }

                i = targetIdx;
                if (targetIdx != -1) {
                    cursor[activeGroup] = FarmScreen.swapItems(items, cursor[activeGroup], i);
                    cursorMoved = true;
                }
            } else if (cursor[activeGroup] >= 6) {
                cursor[activeGroup] -= 6;
                cursorMoved = true;
            }

            GameCanvas.keyPressed[8] = false;
        } else if (GameCanvas.keyPressed[2]) {
            if (dragging) {
                int cur = cursor[activeGroup];
                ItemSlot[] itemsArr = items;
                int row = cur / 6;
                int i = itemsArr.length / 6;
                int j;
                search:
                {
                    if (row < i) {
                        for (j = row + 1; j < i; ++j) {
                            for (int col = 0; col < 6; ++col) {
                                int idx = j * 6 + col;
                                if (itemsArr[idx].id == -1) {
                                    targetIdx = idx;
                                    break search;
                                }
                            }
                        }
                    }

                    targetIdx = -1;
                }

                j = targetIdx;
                if (targetIdx != -1) {
                    cursor[activeGroup] = FarmScreen.swapItems(items, cursor[activeGroup], j);
                    cursorMoved = true;
                }
            } else if (cursor[activeGroup] + 6 < items.length) {
                cursor[activeGroup] += 6;
                cursorMoved = true;
            }

            GameCanvas.keyPressed[2] = false;
        } else if (GameCanvas.keyPressed[4]) {
            int j;
            if (dragging) {
                int cur = cursor[activeGroup];
                ItemSlot[] itemsArr = items;
                int slot;
                search:
                {
                    for (slot = cur; slot >= 0; --slot) {
                        if (itemsArr[slot].id == -1) {
                            j = slot;
                            break search;
                        }
                    }

                    for (j = itemsArr.length - 1; j > cur; --j) {
                        if (itemsArr[j].id == -1) {
                            break search;
                        }
                    }

                    j = -1;
                }

                slot = j;
                if (j != -1) {
                    cursor[activeGroup] = FarmScreen.swapItems(items, cursor[activeGroup], slot);
                    cursorMoved = true;
                }
            } else {
                --cursor[activeGroup];
                if (cursor[activeGroup] < 0) {
                    cursor[activeGroup] = 0;
                }

                cursorMoved = true;
            }

            GameCanvas.keyPressed[4] = false;
        } else if (GameCanvas.keyPressed[6]) {
            int j;
            if (dragging) {
                int cur = cursor[activeGroup];
                ItemSlot[] itemsArr = items;
                int max = items.length;
                int slot;
                search:
                {
                    for (slot = cur; slot < max; ++slot) {
                        if (itemsArr[slot].id == -1) {
                            j = slot;
                            break search;
                        }
                    }

                    for (j = 0; j < cur; ++j) {
                        if (itemsArr[j].id == -1) {
                            break search;
                        }
                    }

                    j = -1;
                }

                slot = j;
                if (j != -1) {
                    cursor[activeGroup] = FarmScreen.swapItems(items, cursor[activeGroup], slot);
                    cursorMoved = true;
                }
            } else {
                ++cursor[activeGroup];
                if (cursor[activeGroup] >= items.length) {
                    cursor[activeGroup] = items.length - 1;
                }

                cursorMoved = true;
            }

            GameCanvas.keyPressed[6] = false;
        } else if (GameCanvas.keyPressed[5]) {
            if (activeGroup == 1) {
                if (dragging) {
                    // Dropping on a new slot asks the server to move the item. The dragging flag
                    // is cleared later through endDrag. Dropping on the start slot cancels
                    // locally.
                    if (dragStartIndex != cursor[1]) {
                        PacketSender.getInstance().sendMoveDecoration(dragStartIndex, cursor[1]);
                    } else {
                        dragging = false;
                        decorations[cursor[1]].selected = false;
                    }
                    cursorMoved = true;
                } else {
                    // A fire on a decoration opens a popup: an empty slot offers decorating, a
                    // filled one offers storing and moving.
                    SparkleEffect decoration = decorations[cursor[1]];
                    Vector cmds;
                    if (decoration.id == -1) {
                        cmds = new Vector();
                        cmds.addElement(decorateCommand);
                        GameCanvas.popupMenu.show(cmds,
                                GameCanvas.centerX,
                                GameCanvas.screenHeight - 65,
                                32);
                    } else {
                        cmds = new Vector();
                        cmds.addElement(storeDecorationCommand);
                        cmds.addElement(moveDecorationCommand);
                        GameCanvas.popupMenu.show(cmds,
                                GameCanvas.centerX,
                                GameCanvas.screenHeight - 65,
                                32);
                    }
                }
            } else if (dragging) {
                if (dragStartIndex != cursor[0]) {
                    PacketSender.getInstance().sendMovePot(dragStartIndex, cursor[0]);
                } else {
                    dragging = false;
                    this.plots[cursor[0]].selected = false;
                }
                cursorMoved = true;
            } else {
                OwnedItem plot = this.plots[cursor[0]];
                // A center command chosen by chooseCenterCommand runs directly; otherwise the
                // popup depends on the plot.
                if (centerCommand != null) {
                    centerCommand.action.perform();
                } else {
                    Vector cmds;
                    // On the owner's farm an empty slot offers only a pot, and an empty pot offers
                    // planting, moving, upgrading and storing.
                    if (plot.id == -1 && this.ownerId == MainMidlet.m_myPlayerInfo.id) {
                        cmds = new Vector();
                        cmds.addElement(potCommand);
                        GameCanvas.popupMenu.show(cmds,
                                GameCanvas.centerX,
                                GameCanvas.screenHeight - 65,
                                32);
                    } else if (plot.item.id == -1 && this.ownerId == MainMidlet.m_myPlayerInfo.id) {
                        cmds = new Vector();
                        cmds.addElement(flowerCommand);
                        cmds.addElement(movePotCommand);
                        cmds.addElement(upgradeCommand);
                        cmds.addElement(storePotCommand);
                        GameCanvas.popupMenu.show(cmds,
                                GameCanvas.centerX,
                                GameCanvas.screenHeight - 65,
                                32);
                    } else if (plot.item.id >= 0) {
                        cmds = new Vector();
                        if (this.ownerId == MainMidlet.m_myPlayerInfo.id) {
                            boolean thirsty = plot.item.thirsty;
                            // Owner's menu by item stateCode: -52 offers watering when thirsty,
                            // manure while more than two thirds of totalTime remain, and tilling;
                            // -51 offers coins, watering when thirsty, manure, pests and tilling;
                            // -49 offers only tilling.
                            switch (plot.item.stateCode) {
                                case -52:
                                    if (thirsty) {
                                        // Time left at or below two thirds of totalTime blocks
                                        // manure. With totalTime 30 the cut-off is 20.
                                        if (plot.item.timeLeft <= (plot.item.totalTime << 1) / 3) {
                                            cmds.addElement(irrigateCommand);
                                            cmds.addElement(tillCommand);
                                            break;
                                        }
                                        cmds.addElement(irrigateCommand);
                                    } else if (plot.item.timeLeft <= (plot.item.totalTime << 1) / 3) {
                                        cmds.addElement(tillCommand);
                                        break;
                                    }
                                    cmds.addElement(manureCommand);
                                    cmds.addElement(tillCommand);
                                    break;
                                case -51:
                                    if (thirsty) {
                                        cmds.addElement(collectCoinsCommand);
                                        cmds.addElement(irrigateCommand);
                                        cmds.addElement(manureCommand);
                                        cmds.addElement(pestControlCommand);
                                        cmds.addElement(tillCommand);
                                    } else {
                                        cmds.addElement(collectCoinsCommand);
                                        cmds.addElement(manureCommand);
                                        cmds.addElement(pestControlCommand);
                                        cmds.addElement(tillCommand);
                                    }
                                    break;
                                // State -50 sends the harvest request at once and leaves the menu
                                // empty, so no popup opens.
                                case -50:
                                    PacketSender.getInstance().sendHarvest(cursor[0]);
                                    break;
                                case -49:
                                    cmds.addElement(tillCommand);
                                    break;
                                default:
                                    break;
                            }
                        } else if (plot.item.stateCode != -52) {
                            cmds.addElement(collectCoinsCommand);
                            cmds.addElement(pestControlCommand);
                        }

                        if (cmds.size() > 0) {
                            GameCanvas.popupMenu.show(cmds,
                                    GameCanvas.centerX,
                                    GameCanvas.screenHeight - 65, 32);
                        }
                    }
                }
            }

            GameCanvas.keyPressed[5] = false;
        }

        if (cursorMoved) {
            // Decorations sit on rowY[row + 1], so the active group is added to the row index. The
            // view is then clamped half a screen from either end.
            targetIdx = Math.max(GameCanvas.screenHeight - rowY[cursor[activeGroup] / 6 + activeGroup],
                    GameCanvas.centerY);
            targetIdx = Math.min(targetIdx, contentHeight - GameCanvas.centerY);
            scrollTargetY = targetIdx - GameCanvas.centerY;
            // Horizontal scroll follows the plot column even when the decoration group is active.
            targetIdx = colX[cursor[0] % 6];
            if (targetIdx > GameCanvas.centerX) {
                scrollTargetX = targetIdx - GameCanvas.centerX;
            } else {
                scrollTargetX = 0;
            }

            if (activeGroup != 1) {
                this.chooseCenterCommand(cursor[0]);
            }
        }

        super.handleInput();
    }

    /**
     * Exchanges the pot in a plot slot with the inventory (type 1). targetId -1 returns the
     * current pot and empties the slot; any other id takes one such pot from the inventory and
     * places it with no item in it.
     */
    public final void setPlotItem(short index, short targetId) {
        if (targetId == -1) {
            GameData.getInstance().add(1, plots[index].id, 1);
            plots[index].id = -1;
        } else {
            GameData.getInstance().consume(1, targetId, 1);
            plots[index].item.id = -1;
            plots[index].id = targetId;
        }
    }

    /**
     * Same exchange for decoration slots, using inventory type 3.
     */
    public final void setDecoration(short index, short targetId) {
        if (targetId == -1) {
            GameData.getInstance().add(3, decorations[index].id, 1);
            decorations[index].id = -1;
        } else {
            decorations[index].id = targetId;
            GameData.getInstance().consume(3, targetId, 1);
        }
    }

    /**
     * Sets what grows in a plot. seedId -1 removes the plant with a particle effect above the plot
     * and clears the slot; any other id takes one seed of that id from inventory type 0 and gives
     * the plot that seed's data and time.
     */
    public final void plantSeed(short index, short seedId, short time) {
        if (seedId == -1) {
            int idx = index % 6;
            int rowIdx = index / 6;
            ParticleEffect removeEffect = new ParticleEffect();
            removeEffect.start(0, this.colX[idx] - 10, this.rowY[rowIdx] - 40);
            this.plots[index].clear();
            this.plots[index].reset();
        } else {
            GameData.getInstance().consume(0, seedId, 1);
            ItemDetail seed = GameData.getInstance().findSeed(seedId);
            this.plots[index].setData(seed, time);
        }
    }

    /**
     * Applies the answer to a friend request: on acceptance an optional message is shown and the
     * partner is enabled; on refusal a message names the partner.
     */
    public static void replyFriendRequest(GameItem partner, boolean accepted, String message) {
        if (accepted) {
            if (message.length() > 0) {
                GameCanvas.showMessage(message);
            }

            partner.enabled = true;
            // The partner is added to friendList at most once; a list not yet asked for comes whole.
            if (GameData.getInstance().friendList != null && !GameData.getInstance().friendList.contains(partner)) {
                GameData.getInstance().friendList.addElement(partner);
            }
        } else {
            GameCanvas.showMessage(new StringBuffer().append(partner.label).append(" không đồng ý").toString());
        }

    }

    /**
     * Stores the friend list in GameData and shows it with Menu, Chat and visit buttons.
     */
    public final void showFriends(Vector friends) {
        GameData.getInstance().friendList = friends;
        InventoryScreen.getInstance().setItems(friends);
        Button chatButton = new Button("Chat", new ClearAction(this));
        Button visitButton = new Button("Thăm nhà", new ChallengeAction(this));
        Button menuButton = new Button("Menu", new ManageListMenuAction(this));
        InventoryScreen.getInstance().show("Bạn bè", menuButton, chatButton, visitButton);
        GameCanvas.refresh();
    }

    /**
     * Replaces the stored rankings: all five are cleared before the chosen one receives the list,
     * so only one ranking is kept at a time.
     */
    public final void showRanking(Vector levels) {
        GameData data = GameData.getInstance();

        data.levelRanking = null;
        data.landlordRanking = null;
        data.tycoonRanking = null;
        data.masterRanking = null;
        data.eventRanking = null;
        // rankingBoard 0 to 4 selects which ranking receives the list and which title is shown. Other
        // values store nothing and show nothing.
        if (rankingBoard == 0) {
            data.levelRanking = levels;
        } else if (rankingBoard == 1) {
            data.landlordRanking = levels;
        } else if (rankingBoard == 2) {
            data.tycoonRanking = levels;
        } else if (rankingBoard == 3) {
            data.masterRanking = levels;
        } else if (rankingBoard == 4) {
            data.eventRanking = levels;
        }
        InventoryScreen.getInstance().setItems(levels);
        Button chatButton = new Button("Chat", new ClearSelectionAction(this));
        Button pickButton = new Button("Chọn", new PlayerMenuAction(this));
        Button historyButton = new Button("Kỷ lục", new ProfileMenuAction(this));
        if (rankingBoard == 0) {
            InventoryScreen.getInstance().show("Cấp độ", historyButton, chatButton, pickButton);
        } else if (rankingBoard == 1) {
            InventoryScreen.getInstance().show("Địa chủ", historyButton, chatButton, pickButton);
        } else if (rankingBoard == 2) {
            InventoryScreen.getInstance().show("Đại gia", historyButton, chatButton, pickButton);
        } else if (rankingBoard == 3) {
            InventoryScreen.getInstance().show("Cao thủ đại nội", historyButton, chatButton, pickButton);
        } else if (rankingBoard == 4) {
            InventoryScreen.getInstance().show(GameImages.rankTitle, historyButton, chatButton, pickButton);
        }
        GameCanvas.refresh();
    }

    /**
     * Charges cost in the given currency and adds count of the item to the inventory kind.
     */
    public static void applyReward(byte kind, short itemId, short count, byte currency, int cost) {
        MainMidlet.m_myPlayerInfo.subtractPendingGain(cost, currency);
        GameData.getInstance().add(kind, itemId, count);
    }

    /**
     * Charges amount in the given currency and takes count of the item from the inventory kind.
     */
    public static void applyPurchase(short kind, short id, short currency, int amount, short count) {
        MainMidlet.m_myPlayerInfo.subtractPendingGain(amount, currency);
        GameData.getInstance().consume(kind, id, count);
    }

    /**
     * kind 1 refers to plots and 3 to decorations, matching the inventory type numbers. Dragging
     * always ends here.
     */
    public final void endDrag(int kind, short index) {
        if (kind == 1) {
            this.plots[index].selected = false;
        } else if (kind == 3) {
            this.decorations[index].selected = false;
        }

        this.dragging = false;
    }

    /**
     * Sets the plot item's remaining time from elapsed, takes one fertilizer (inventory type 5)
     * and plays a particle effect and ten drops above the plot.
     */
    public final void fertilize(short index, short elapsed, short fertilizerId) {
        OwnedItem plot = this.plots[index];
        plot.item.setTimeLeft(elapsed);
        GameData.getInstance().consume(5, fertilizerId, 1);
        int col = index % 6;
        int row = index / 6;
        ParticleEffect mainHit = new ParticleEffect();
        mainHit.start(2, this.colX[col] + 8, this.rowY[row] - 50);
        FloatingDrops effect = new FloatingDrops();
        effect.dropCount = 10;
        effect.start(this.colX[col], this.rowY[row] - 50, 0, 3);
    }

    /**
     * Adds an "Admin" message with the level reached and counts it as unread.
     */
    public static void notifyLevelUp() {
        PetManager.getInstance().addMessage(-9999, "Admin", new StringBuffer().append("Chúc mừng bạn đã được lên cấp ").append(MainMidlet.m_myPlayerInfo.getLevel()).toString(), "");
        ++messageCount;
    }

    public final void harvest(short index, int gold, int experience, int iq, int reward) {
        // A negative Gold gain is shown and credited as 0.
        if (gold < 0) {
            gold = 0;
        }

        // collect() runs on the plot before the reward checks, so the null test on the item below
        // sees the plot after collecting.
        plots[index].collect();
        int colIndex = index % 6;
        int rowIndex = index / 6;
        // A negative reward means a plain harvest: Gold, experience and iq are credited, a level
        // up adds a notice, and two bubbles show the Gold and iq gains.
        if (reward < 0) {
            MainMidlet.m_myPlayerInfo.addPendingGain(gold, 0);
            if (MainMidlet.m_myPlayerInfo.addExperience(experience)) {
                notifyLevelUp();
            }
            TextBubble bubble = new TextBubble();
            bubble.start(new StringBuffer().append("+").append(gold).toString(), colX[colIndex], rowY[rowIndex] - 20, 16776960, 0);
            TextBubble bubble2 = new TextBubble();
            bubble2.start(new StringBuffer().append("+").append(iq).toString(), colX[colIndex] + 10, rowY[rowIndex] - 10, 65280, 0);
            MainMidlet.m_myPlayerInfo.iq += iq;
        }

        // A reward of 0 or more is an item id: it is shown over the plot and added to inventory
        // type 3.
        if (plots[index].item != null && reward >= 0) {
            ValuePopup popup = new ValuePopup(reward);
            popup.start(colX[colIndex] + 5, rowY[rowIndex]);
            HitEffect hitEffect = new HitEffect();
            hitEffect.start(colX[colIndex] + 5, rowY[rowIndex]);
            GameData.getInstance().add(3, reward, 1);
        }
    }

    public static void showProfile() {
        ChatPanel.getInstance().showInfo(MainMidlet.m_myPlayerInfo);
    }

    public static void openExchange() {
        TradeScreen.getInstance().open();
    }

    /**
     * Credits picked-up coins: a positive amount adds Gold, shows bubbles and drops, resets the
     * plot and recomputes progress. 0 shows "Hết rồi" instead, and a negative amount does nothing.
     */
    public final void collectCoins(short index, int coins) {
        int colIndex = index % 6;
        int rowIndex = index / 6;
        if (coins > 0) {
            MainMidlet.m_myPlayerInfo.addPendingGain(coins, 0);
            TextBubble bubble = new TextBubble();
            bubble.start(new StringBuffer().append("+").append(coins).toString(), this.colX[colIndex], this.rowY[rowIndex] - 20, 16776960, 0);
            FloatingDrops drops = new FloatingDrops();
            drops.start(this.colX[colIndex], this.rowY[rowIndex] - 50, 2, 3);
            this.plots[index].reset();
            MainMidlet.m_myPlayerInfo.recomputeProgress();
        } else if (coins == 0) {
            TextBubble bubble = new TextBubble();
            bubble.start("Hết rồi", this.colX[colIndex] - 20, this.rowY[rowIndex] - 20, 16711680, 0);
        }
    }

    /**
     * Handles a pot upgrade in steps chosen by type: 0 asks for confirmation with the Gold and
     * material cost, 1 charges the Gold, sets the new pot id and takes the materials (type 4) and
     * card (type 6), -1 charges the same costs without changing the plot, and any other type shows
     * an error.
     */
    public final void upgradeItem(byte type, short plotIdx, short potId, int gold, short materialId, short materialCount, short cardId) {
        Trap pot = GameData.getInstance().findPot(potId);
        if (type == 0) {
            ItemMenu material = GameData.getInstance().findWorm(materialId);
            GameCanvas.showMessage(new StringBuffer().append("Nâng cấp ").append(pot.label).append(" cần ").append(gold).append("Gold").append(" và").append(materialCount).append(" ").append(material.label).toString(), new SendCommandAction(this, plotIdx, cardId));
        } else if (type == 1) {
            MainMidlet.m_myPlayerInfo.subtractPendingGain(gold, 0);
            OwnedItem plot = this.plots[plotIdx];
            plot.setId(potId);
            GameData.getInstance().consume(4, materialId, materialCount);
            GameData.getInstance().consume(6, cardId, 1);
            int col = plotIdx % 6;
            int row = plotIdx / 6;
            HitEffect effect = new HitEffect();
            effect.start(this.colX[col], this.rowY[row]);
        } else if (type == -1) {
            MainMidlet.m_myPlayerInfo.subtractPendingGain(gold, 0);
            GameData.getInstance().consume(4, materialId, materialCount);
            GameData.getInstance().consume(6, cardId, 1);
        } else {
            GameCanvas.showMessage("Có lỗi xảy ra");
        }
    }

    /**
     * Clears the worms on a plot's item and adds one of that worm to inventory type 4.
     */
    public final void removeWorms(short index, short wormId) {
        OwnedItem plot = this.plots[index];
        plot.item.wormId = -1;
        plot.item.hasWorms = false;
        GameData.getInstance().add(4, wormId, 1);
    }

    /**
     * Marks every pet whose id equals index as fed and takes one of its worm from inventory type
     * 4. The confirmation is shown even when no pet matches.
     */
    public final void feedBirds(short index) {
        int size = this.pets.size();

        for (int i = 0; i < size; ++i) {
            FarmPet pet = (FarmPet) this.pets.elementAt(i);
            if (pet.id == index) {
                pet.hungry = false;
                GameData.getInstance().consume(4, pet.wormId, 1);
            }
        }

        GameCanvas.showMessage("Đã cho chim ăn");
    }

    /**
     * setId 0 asks whether to buy at the given price; any other setId charges the price in Gold
     * and reports the new cloud floor.
     */
    public final void buyGems(int setId, int price) {
        if (setId == 0) {
            GameCanvas.showMessage(new StringBuffer().append("Giá của viên ngọc là ").append(price).append(" Bạn có muốn mua ").toString(), new CommandAction(this));
        } else {
            MainMidlet.m_myPlayerInfo.subtractPendingGain(price, 0);
            GameCanvas.showMessage("Bạn đã mở thành công tầng mây mới", new ResetAction(this));
        }
    }

    /**
     * Stores the message in PetManager; while another screen is current it is counted as unread
     * and queued, and while the chat screen is current the unread state is cleared instead.
     */
    public static void receiveMessage(int senderId, String name, String message, String timestamp) {
        PetManager.getInstance().addMessage(senderId, name, message, timestamp);
        if (GameCanvas.currentScreen != PetManager.getInstance()) {
            ++messageCount;
            chatNames.addElement(name);
            chatMessages.addElement(message);
        } else {
            messageCount = 0;
            if (chatNames.size() != 0 && chatMessages.size() != 0) {
                chatNames.removeAllElements();
                chatMessages.removeAllElements();
            }
        }

    }

    /**
     * An empty result only shows a message. Otherwise the previous results are emptied and
     * replaced before the list opens with an add-friend button.
     */
    public final void showSearchResults(Vector results) {
        if (results.size() > 0) {
            if (GameData.getInstance().searchResults != null) {
                GameData.getInstance().searchResults.removeAllElements();
                GameData.getInstance().searchResults = null;
            }

            GameData.getInstance().searchResults = results;
            InventoryScreen.getInstance().setItems(results);
            Button searchButton = new Button("Kết bạn", new AddFriendAction(this));
            InventoryScreen.getInstance().show("Tìm kiếm", null, searchButton);
            GameCanvas.refresh();
        } else {
            GameCanvas.showMessage("Không tìm thấy bạn");
        }

    }

    /**
     * Shows a numbered mission with its requirements and rewards; no buttons are passed.
     */
    public static void showMission(short number, Vector requirements, short gold, short xu, short experience, Vector items) {
        ManageListMenu.getInstance().show(new StringBuffer().append("Nhiệm vụ ").append(number).toString(),
                requirements, items, gold, xu, experience, null, null);
        GameCanvas.refresh();
    }

    /**
     * Items are added to the inventory as soon as the reward list is shown. Gold, Xu, experience
     * and level are passed to the OK button's action instead of being applied here.
     */
    public final void showRewardList(short questId, short gold, short xu, short experience, Vector items, int level) {
        int size = items.size();

        for (int i = 0; i < size; ++i) {
            ItemSlot record = (ItemSlot) items.elementAt(i);
            GameData.getInstance().add(record.kind, record.id, record.quantity);
        }

        Button okButton = new Button("OK", new ApplyPlayerInfoAction(this, gold, xu, level, experience));
        GameCanvas.showReward(questId, gold, xu, experience, items, okButton);
    }

    /**
     * Shows the top-up offers with a select button that runs SmsSendCommand.
     */
    public final void showTopUp(Vector offers) {
        InventoryScreen.getInstance().setItems(offers);
        Button selectButton = new Button("Chọn", new SmsSendCommand(this));
        GameCanvas.refresh();
        InventoryScreen.getInstance().show("Nạp Tiền", null, selectButton);
    }

    /**
     * Applies a change to one currency, where resourceType 1 to 3 maps to amounts index 0 to 2.
     * Positive amounts are added and others subtracted as their absolute value, both on the player
     * and on the player's own seat when a GameTable is on screen.
     */
    public static void showGainLoss(byte resourceType, int amount) {
        if (amount > 0) {
            MainMidlet.m_myPlayerInfo.addPendingGain(amount, resourceType - 1);
        } else {
            MainMidlet.m_myPlayerInfo.subtractPendingGain(-amount, resourceType - 1);
        }

        GameTable screen;
        GameItem seat;
        if (GameCanvas.currentScreen instanceof GameTable && (seat = (screen = (GameTable) GameCanvas.currentScreen).getSeatById(MainMidlet.m_myPlayerInfo.id)) != null) {
            if (amount > 0) {
                seat.addPendingGain(amount, resourceType - 1);
            } else {
                seat.subtractPendingGain(-amount, resourceType - 1);
            }
        }

        // A negative amount already prints its minus sign, so only positive and zero amounts get a
        // "+".
        String sign = "+";
        if (amount < 0) {
            sign = "";
        }

        TextBubble bubble = new TextBubble();
        // The bubble is placed at the screen centre in farm coordinates by taking off the scroll;
        // Gold is shown 15 pixels above centre, Xu 15 below, and Mcoin at centre. Other types show
        // no bubble.
        switch (resourceType) {
            case 1:
                bubble.start(new StringBuffer().append("Gold: ").append(sign).append(amount).toString(), GameCanvas.centerX - scrollX, GameCanvas.centerY - scrollY - 15, 16776960, 0);
                return;
            case 2:
                bubble.start(new StringBuffer().append("Xu: ").append(sign).append(amount).toString(), GameCanvas.centerX - scrollX, GameCanvas.centerY - scrollY + 15, 16776960, 0);
                return;
            case 3:
                bubble.start(new StringBuffer().append("Mcoin: ").append(sign).append(amount).toString(), GameCanvas.centerX - scrollX, GameCanvas.centerY - scrollY, 65280, 0);
                break;
            default:
                break;
        }

    }

    /**
     * The previous diary is emptied and replaced before the new one is listed.
     */
    public static void showDiary(Vector diary) {
        GameCanvas.refresh();
        if (GameData.getInstance().journal != null) {
            GameData.getInstance().journal.removeAllElements();
            GameData.getInstance().journal = null;
        }

        GameData.getInstance().journal = diary;
        InventoryScreen.getInstance().setItems(diary);
        InventoryScreen.getInstance().show("Nhật ký", null, null);
    }

    /**
     * missionNumber -1 means every daily mission is done and only a message is shown. Otherwise an
     * unfinished mission gets an accept button carrying its Gold and Xu costs, and a finished one
     * gets a relief button carrying reliefCost; reliefCommand is cleared first so a previous
     * button does not stay.
     */
    public final void showDailyMission(byte missionNumber, int gold, int xu, int experience, int goldCost, int xuCost, Vector items, boolean isCompleted, Vector requirements, int reliefCost) {
        GameCanvas.refresh();
        if (missionNumber != -1) {
            Button actionButton = null;
            this.reliefCommand = null;
            if (!isCompleted) {
                // Screens 160 pixels wide or narrower get the shorter label.
                String actionLabel = GameCanvas.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV";
                actionButton = new Button(actionLabel, new QuestRewardCommand(this, goldCost, xuCost));
            } else {
                this.reliefCommand = new Button("Cứu trợ", new RewardHintTask(this, reliefCost));
            }

            ManageListMenu.getInstance().show(new StringBuffer().append("Nhiệm vụ mỗi ngày ").append(missionNumber).toString(),
                    requirements, items, gold, xu, experience, this.reliefCommand, actionButton);
        } else {
            GameCanvas.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
        }
    }

    /**
     * Confirms the accepted mission; the Gold and Xu go to the action run when the message is
     * closed.
     */
    public final void acceptMission(int gold, int xu) {
        GameCanvas.showMessage("Nhận nhiệm vụ thành công", new MissionAcceptedAction(this, gold, xu));
    }

    public static void addFriend(GameItem player) {
        // addFriendStatus 1 sends a request to the server. Otherwise a local greeting is queued only
        // when that player is not yet a friend.
        if (MainMidlet.m_myPlayerInfo.addFriendStatus == 1) {
            PacketSender.getInstance().sendFriendAnswer(player.id, false);
        } else {
            // The greeting is counted as unread and queued in the chat vectors, just as
            // receiveMessage does for messages arriving on another screen.
            ScrollingTextItem2 conversation;
            if ((conversation = PetManager.getInstance().findPlayer(player.id)) == null || !conversation.isFriend) {
                String greeting = "Chào bạn, cho mình làm quen với bạn nhé";
                PetManager.getInstance().addReceived(player.id, player.label, greeting, "");
                ++messageCount;
                chatNames.addElement(player.label);
                chatMessages.addElement(greeting);
            }
        }
    }

    public static void receiveItem(byte type, int quantity, int itemId) {
        switch (type) {
            case 0:
                GameData.getInstance().findSeed(itemId);
                break;
            case 1:
                GameData.getInstance().findPot(itemId);
                break;
            case 2:
                GameData.getInstance().findPet(itemId);
                break;
            case 3:
                GameData.getInstance().findDecoration(itemId);
                break;
            case 4:
                GameData.getInstance().findWorm(itemId);
                break;
            case 5:
                GameData.getInstance().findFertilizer(itemId);
                break;
            case 7:
                GameData.getInstance().findAvatar(itemId);
                break;
            default:
                new ItemSlot();
                break;
        }

        // Whatever the type, the quantity is credited to the inventory under that type number.
        GameData.getInstance().add(type, itemId, quantity);
    }

    /**
     * Charges xu from currency index 1 and takes count of the item from the given inventory kind.
     */
    public static void applyGrant(int xu, short kind, short id, int count) {
        MainMidlet.m_myPlayerInfo.subtractPendingGain(xu, 1);
        GameData.getInstance().consume(kind, id, count);
    }

    /**
     * Clears the thirst flag on every plot found by collectThirstyIndices and plays a particle
     * effect and ten long-lived drops above each. Only local state changes here.
     */
    public final void waterAll() {
        Vector plotIds = collectThirstyIndices(this.plots);

        for (int i = 0; i < plotIds.size(); ++i) {
            // Indices come back as strings from collectThirstyIndices.
            int index = Integer.parseInt(plotIds.elementAt(i).toString());
            plots[index].item.thirsty = false;
            int x = colX[index % 6];
            int y = rowY[index / 6];
            ParticleEffect effect = new ParticleEffect();
            effect.start(1, x + 10, y - 50);
            FloatingDrops particle = new FloatingDrops();
            particle.dropCount = 10;
            particle.lifetime = 60;
            particle.start(x, y - 50);
        }
    }

    public static void showMessage(String message) {
        GameCanvas.showMessage(message);
    }

    /**
     * Marks a decoration slot as empty with id -1.
     */
    public final void clearDecoration(int idx) {
        decorations[idx].id = -1;
    }

    /**
     * Lists the pieces to choose from, with a select button that runs ConfirmComboAction.
     */
    public final void showChoosePiece(Vector pieces) {
        matchPieces = pieces;
        InventoryScreen.getInstance().setItems(matchPieces);
        InventoryScreen.getInstance().show("Chọn câu ghép", null, new Button("Chọn", new ConfirmComboAction(this)));
    }

    /**
     * Counts plots of kind -52 that have an item not yet fertilized.
     */
    static int countPlotsToFertilize(FarmScreen farm, OwnedItem[] plots) {
        int c = 0;
        for (int d = 0; d < plots.length; ++d) {
            if (plots[d].item.id != -1 && !plots[d].item.fertilized && plots[d].item.stateCode == -52) {
                ++c;
            }
        }
        return c;
    }
}
