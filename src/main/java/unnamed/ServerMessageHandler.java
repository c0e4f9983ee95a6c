/*
 * Decodes messages from the farm game server and applies each one to shared client state: player
 * info on MainMidlet, FarmScreen, GameData, the exchange and spin screens, and GameCanvas dialogs.
 * handle reads the fields of one ByteStreamHolder in the exact order the server wrote them, so
 * each case's run of reads is that message type's wire layout and cannot be reordered or shortened
 * without shifting every later field. Types with no case go to the optional next handler, and a
 * type 0 message clears that link. Stream failures surface as IOException, which handle catches
 * and prints; any state a case changed before the failure stays changed. The two connection
 * callbacks only show a message to the user.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Registered as a MessageListener; a single shared instance comes from getInstance, and its one
 * piece of per-instance state besides the forwarding link is the last relief price read from a
 * mission message.
 */
public final class ServerMessageHandler implements MessageListener {
    /**
     * Created on the first getInstance call and returned on every later call; nothing in this
     * class resets it to null.
     */
    private static ServerMessageHandler instance = null;
    /**
     * Receives every message whose type has no case in handle. It is public, so code elsewhere can
     * set it; a type 0 message sets it back to null, after which unmatched types are dropped
     * without any effect.
     */
    public PacketHandler2 next;
    /**
     * Written only by the daily mission case, from the message's trailing int or the fallback 5,
     * and kept between messages; the no-mission form of that message passes 0 to the screen
     * without touching this field.
     */
    private int reliefPrice;

    /**
     * Lazy creation with no locking; the first caller builds the instance and every later caller
     * gets the same object.
     */
    public static ServerMessageHandler getInstance() {
        if (instance == null) {
            instance = new ServerMessageHandler();
        }
        return instance;
    }

    /**
     * Decodes one message from the game server and dispatches it by its command type.
     * Unknown commands are passed on to the next handler, if one is set.
     */
    @SuppressWarnings("unchecked")
    public final void handle(ByteStreamHolder msg) {
        try {
            // Every case reads through msg.getDataInput() call after call, relying on each call
            // continuing where the previous read stopped, so the sequence of reads in a case is
            // exactly the layout that message type must have.
            switch (msg.type) {

                case -98: {
                    // Each rates row takes three bytes, so the body must hold three bytes per row
                    // before the fee short; with four rows that is 12 bytes of rates followed by 2
                    // bytes of fee, and a shorter body ends in an IOException partway through the
                    // table.
                    for (int i = 0; i < CoinExchange.getInstance().rates.length; i++) {
                        CoinExchange.getInstance().rates[i][0] = msg.getDataInput().readByte();
                        CoinExchange.getInstance().rates[i][1] = msg.getDataInput().readByte();
                        CoinExchange.getInstance().rates[i][2] = msg.getDataInput().readByte();
                    }
                    CoinExchange.getInstance().fee = msg.getDataInput().readShort();
                    // The display text is a fixed prefix, the fee number and the " mcoin" suffix;
                    // a fee of 5 gives the prefix followed by "5 mcoin". The text is rebuilt on
                    // every rate message so it always matches the fee just stored.
                    CoinExchange.getInstance().feeText = new StringBuffer().append(" Ph\u00ed ")
                            .append(CoinExchange.getInstance().fee).append(" mcoin").toString();
                    break;
                }

                case -97:
                    // Java evaluates arguments left to right, so the short, the byte and the UTF
                    // string are read in that wire order before onExchangeResult runs.
                    CoinExchange.getInstance().onExchangeResult(msg.getDataInput().readShort(),
                            msg.getDataInput().readByte(), msg.getDataInput().readUTF());
                    break;

                case -96: {
                    // Unlike the coin table, each gold rate is a single byte, so the body is
                    // rates.length bytes followed by the fee short; the fee text below ends in "
                    // xu" instead.
                    for (int i = 0; i < GoldExchange.getInstance().rates.length; i++) {
                        GoldExchange.getInstance().rates[i] = msg.getDataInput().readByte();
                    }
                    GoldExchange.getInstance().fee = msg.getDataInput().readShort();
                    GoldExchange.getInstance().feeText = new StringBuffer().append(" Ph\u00ed ")
                            .append(GoldExchange.getInstance().fee).append(" xu").toString();
                    break;
                }

                case -95: {
                    // Bet, win amount and target are all read before startSpin is called, so a
                    // truncated message throws before the spin begins and leaves CardState
                    // untouched.
                    int bet = msg.getDataInput().readInt();
                    int winAmount = msg.getDataInput().readInt();
                    byte target = msg.getDataInput().readByte();
                    CardState.getInstance().startSpin(bet, winAmount, target);
                    break;
                }

                case -94:
                    // The body is a bare list of object ids with no count: ids are read two bytes
                    // at a time until available() reports nothing left, so an empty body clears
                    // nothing and an odd trailing byte makes the last readShort fail.
                    while (msg.getDataInput().available() > 0) {
                        short objectId = msg.getDataInput().readShort();
                        FarmScreen.getInstance().clearDecoration(objectId);
                    }
                    break;

                // Entries are gathered until the stream is exhausted and then passed together, so
                // showChoosePiece receives an empty Vector when the body is empty.
                case -93: {
                    Vector entries = new Vector();
                    while (msg.getDataInput().available() > 0) {
                        ScrollingTextItem entry = new ScrollingTextItem();
                        entry.id = msg.getDataInput().readByte();
                        // The second byte of each entry is read only to stay aligned with the
                        // label that follows; its value is discarded.
                        msg.getDataInput().readByte();
                        entry.label = msg.getDataInput().readUTF();
                        entries.addElement(entry);
                    }
                    FarmScreen.getInstance().showChoosePiece(entries);
                    break;
                }

                case -92: {
                    // Same five-byte-plus-short layout as the consume message below; only the
                    // GameData call differs, add here versus consume there.
                    byte kind = msg.getDataInput().readByte();
                    short itemId = msg.getDataInput().readShort();
                    short amount = msg.getDataInput().readShort();
                    GameData.getInstance().add(kind, itemId, amount);
                    break;
                }

                case -91: {
                    byte kind = msg.getDataInput().readByte();
                    short itemId = msg.getDataInput().readShort();
                    short amount = msg.getDataInput().readShort();
                    GameData.getInstance().consume(kind, itemId, amount);
                    break;
                }

                case -90: {
                    // A leading byte is skipped, then a single object id is cleared, the one-item
                    // form of the id list handled by the clear-decorations message.
                    msg.getDataInput().readByte();
                    short objectId = msg.getDataInput().readShort();
                    FarmScreen.getInstance().clearDecoration(objectId);
                    break;
                }

                case -86: {
                    int money = msg.getDataInput().readInt();
                    // A negative balance from the server is shown as zero; -3 becomes 0, while 250
                    // is passed through unchanged.
                    if (money < 0) {
                        money = 0;
                    }
                    MainMidlet.m_myPlayerInfo.updateCurrency(money, GameItem.CURRENCY_XU);
                    // The dialog is closed only after the new xu balance is applied, so whatever
                    // is underneath already shows the updated amount.
                    GameCanvas.closeDialog();
                    break;
                }

                case -85:
                    // No body is read; this message only opens the storage dialog.
                    StorageDialog.getInstance().show();
                    break;

                case -84:
                    // The prompt text is fixed in the client; StoragePasswordAction gets this
                    // handler so it can act when the user answers.
                    GameCanvas.showConfirm("Kho h\u00e0ng \u0111\u00e3 b\u1ecb kh\u00f3a, b\u1ea1n c\u1ea7n nh\u1eadp m\u1eadt kh\u1ea9u \u0111\u1ec3 v\u00e0o kho!",
                            new StoragePasswordAction(this));
                    break;

                case -83:
                    // No body; the farm screen opens its warehouse view.
                    FarmScreen.getInstance().openWarehouse();
                    break;

                case -81:
                    // The notice text comes from the stream; InfoNoticeAction receives this
                    // handler for the button response.
                    GameCanvas.showConfirm(msg.getDataInput().readUTF(), new InfoNoticeAction(this));
                    break;

                case -80: {
                    String text = msg.getDataInput().readUTF();
                    String content = msg.getDataInput().readUTF();
                    String number = msg.getDataInput().readUTF();
                    // Only the first string is shown; the content and number strings are handed to
                    // ConfirmRequestAction and are used only once the user confirms.
                    GameCanvas.showConfirm(text, new ConfirmRequestAction(this, content, number));
                    break;
                }

                case -79:
                    // Reads no body; it shows a fixed thank-you text and then closes the
                    // suggestion screen.
                    GameCanvas.showMessage("C\u1ea3m \u01a1n b\u1ea1n \u0111\u00e3 g\u00f3p \u00fd cho game, Ch\u00fac b\u1ea1n ch\u01a1i vui v\u1ebb");
                    SuggestionScreen.getInstance().close();
                    break;

                case -78:
                    // The single UTF string is shown by the farm screen itself rather than a
                    // canvas dialog.
                    FarmScreen.getInstance().showMessage(msg.getDataInput().readUTF());
                    break;

                case -77: {
                    // Rank, balance and currency follow only when the leading flag is true. When it is
                    // false the message ends there and nothing changes.
                    if (msg.getDataInput().readBoolean()) {
                        // The rank is read before the own-farm request goes out, and the balance
                        // and currency code are read afterwards; sending in between does not move
                        // the read position.
                        MainMidlet.m_myPlayerInfo.rank = msg.getDataInput().readShort();
                        // with the own id, this request asks for the own farm
                        PacketSender.getInstance().sendRemoveFriend(MainMidlet.m_myPlayerInfo.id);
                        int balance = msg.getDataInput().readInt();
                        int currency = msg.getDataInput().readInt();
                        // Here the second argument is a currency code taken from the stream,
                        // whereas the other balance messages always pass GameItem.CURRENCY_XU.
                        MainMidlet.m_myPlayerInfo.updateCurrency(balance, currency);
                    }
                    break;
                }

                case -76: {
                    // Same layout as the -63 message: the count comes first on the wire but is the
                    // last argument to applyPurchase, after kind, id, currency and amount.
                    short count = msg.getDataInput().readShort();
                    short kind = msg.getDataInput().readShort();
                    short id = msg.getDataInput().readShort();
                    short currency = msg.getDataInput().readShort();
                    int amount = msg.getDataInput().readInt();
                    FarmScreen.getInstance().applyPurchase(kind, id, currency, amount, count);
                    break;
                }

                case -75:
                    // No body; the server only asks the client to request a page update.
                    PacketSender.getInstance().requestUpdatePage();
                    break;

                case -74: {
                    // When the flag is true the message carries just the rank and ends there,
                    // after the own-farm request; when false it carries a purchase offer instead,
                    // and the rank is not changed.
                    if (msg.getDataInput().readBoolean()) {
                        MainMidlet.m_myPlayerInfo.rank = msg.getDataInput().readShort();
                        // with the own id, this request asks for the own farm
                        PacketSender.getInstance().sendRemoveFriend(MainMidlet.m_myPlayerInfo.id);
                        break;
                    }
                    String text = msg.getDataInput().readUTF();
                    short gardenId = msg.getDataInput().readShort();
                    int xuPrice = msg.getDataInput().readInt();
                    int goldPrice = msg.getDataInput().readInt();
                    int mcoinPrice = msg.getDataInput().readInt();
                    // The offer text is shown now, while the garden id and the three prices wait
                    // in ConfirmPurchaseAction until the user accepts.
                    GameCanvas.showConfirm(text,
                            new ConfirmPurchaseAction(this, gardenId, xuPrice, goldPrice, mcoinPrice));
                    break;
                }

                case -72: {
                    String url = msg.getDataInput().readUTF();
                    // The URL is handed to the platform first, then the farm state is reset and
                    // the MIDlet announces it is finished, so the application ends after this
                    // message.
                    MainMidlet.instance.platformRequest(url);
                    FarmScreen.getInstance().resetState();
                    MainMidlet.instance.notifyDestroyed();
                    break;
                }

                case -69: {
                    Slot pack = new Slot();
                    // The declared length both sizes the array and bounds the loop: a length of 3
                    // reads three bytes into a three-byte array, 0 gives an empty array, and a
                    // negative length makes checkedSize throw before anything is saved.
                    pack.index = msg.getDataInput().readShort();
                    pack.version = msg.getDataInput().readShort();
                    short length = msg.getDataInput().readShort();
                    pack.data = new byte[checkedSize(length)];
                    for (int i = 0; i < length; i++) {
                        pack.data[i] = msg.getDataInput().readByte();
                    }
                    GameData.getInstance().saveSlot(pack);
                    break;
                }

                case -68: {
                    // The count is a single signed byte widened to short, so at most 127 packs; a
                    // negative byte skips the loop and replaceSlots receives an empty Vector.
                    short count = msg.getDataInput().readByte();
                    Vector packs = new Vector();
                    for (int i = 0; i < count; i++) {
                        Slot pack = new Slot();
                        pack.index = msg.getDataInput().readShort();
                        pack.version = msg.getDataInput().readShort();
                        packs.addElement(pack);
                    }
                    GameData.getInstance().replaceSlots(packs);
                    break;
                }

                case -67: {
                    byte mode = msg.getDataInput().readByte();
                    // Modes 1 to 3 prepare a mini game and record its number in
                    // ItemListScreen.gameType; any other value changes neither.
                    switch (mode) {
                        case 1:
                            FirstMiniGame.prepare();
                            ItemListScreen.gameType = 1;
                            break;
                        case 2:
                            PacketHandler.install();
                            ItemListScreen.gameType = 2;
                            break;
                        case 3:
                            ThirdMiniGame.prepare();
                            ItemListScreen.gameType = 3;
                            break;
                        default:
                            break;
                    }
                    // Every nonzero mode reloads the item list, including a mode outside 1 to 3,
                    // which reloads with whatever gameType was set before. Only mode 0 closes the
                    // dialog and returns to the farm.
                    if (mode != 0) {
                        ItemListScreen.getInstance();
                        ItemListScreen.reloadData();
                        break;
                    }
                    GameCanvas.closeDialog();
                    FarmScreen.getInstance().onShow();
                    break;
                }

                case -66: {
                    // A true flag means the action was refused; a fixed message is shown and no
                    // balance follows in the body. Otherwise the new xu balance is read and
                    // clamped at zero as in the other balance messages.
                    if (msg.getDataInput().readBoolean()) {
                        GameCanvas.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Xu \u0111\u1ec3 l\u01b0\u1ee3m ti\u1ec1n to\u00e0n b\u1ed9");
                        break;
                    }
                    int money = msg.getDataInput().readInt();
                    if (money < 0) {
                        money = 0;
                    }
                    MainMidlet.m_myPlayerInfo.updateCurrency(money, GameItem.CURRENCY_XU);
                    break;
                }

                case -65: {
                    // Same refusal-or-balance layout as the neighbouring cases, with a different
                    // fixed message for the refusal.
                    if (msg.getDataInput().readBoolean()) {
                        GameCanvas.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Xu \u0111\u1ec3 t\u01b0\u1edbi n\u01b0\u1edbc to\u00e0n b\u1ed9");
                        break;
                    }
                    int money = msg.getDataInput().readInt();
                    if (money < 0) {
                        money = 0;
                    }
                    // Every plot is watered on screen before the new balance is applied; on
                    // refusal neither happens.
                    FarmScreen.getInstance().waterAll();
                    MainMidlet.m_myPlayerInfo.updateCurrency(money, GameItem.CURRENCY_XU);
                    break;
                }

                case -64: {
                    // Same refusal-or-balance layout, with its own fixed refusal message.
                    if (msg.getDataInput().readBoolean()) {
                        GameCanvas.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Xu \u0111\u1ec3 thu ho\u1ea1ch to\u00e0n b\u1ed9");
                        break;
                    }
                    int money = msg.getDataInput().readInt();
                    if (money < 0) {
                        money = 0;
                    }
                    MainMidlet.m_myPlayerInfo.updateCurrency(money, GameItem.CURRENCY_XU);
                    break;
                }

                case -63: {
                    // Identical layout and effect to the -76 purchase message: count, kind, id,
                    // currency, then a four-byte amount.
                    short count = msg.getDataInput().readShort();
                    short kind = msg.getDataInput().readShort();
                    short id = msg.getDataInput().readShort();
                    short currency = msg.getDataInput().readShort();
                    int amount = msg.getDataInput().readInt();
                    FarmScreen.getInstance().applyPurchase(kind, id, currency, amount, count);
                    break;
                }

                case -61: {
                    // The leading string is read and thrown away; only the result byte and the
                    // gold and xu amounts reach onTradeResult.
                    msg.getDataInput().readUTF();
                    byte result = msg.getDataInput().readByte();
                    int gold = msg.getDataInput().readInt();
                    int xu = msg.getDataInput().readInt();
                    FarmScreen.getInstance().onTradeResult(result, gold, xu);
                    break;
                }

                case -60: {
                    // The xu amount comes first and the item count last as a four-byte int, unlike
                    // the purchase messages where count is a leading short.
                    int xu = msg.getDataInput().readInt();
                    short kind = msg.getDataInput().readShort();
                    short id = msg.getDataInput().readShort();
                    int count = msg.getDataInput().readInt();
                    FarmScreen.getInstance().applyGrant(xu, kind, id, count);
                    break;
                }

                case -55: {
                    String sender = msg.getDataInput().readUTF();
                    String content = msg.getDataInput().readUTF();
                    String suffix = msg.getDataInput().readUTF();
                    // The chat title is the sender, a space, and the suffix string, so sender "A"
                    // with suffix "B" gives "A B"; the content string becomes the message body.
                    ChatScreen.getInstance().addMessage(new StringBuffer().append(sender).append(" ").append(suffix).toString(),
                            content);
                    break;
                }

                case -53: {
                    // A result byte of 0 means the update failed and no profile fields follow; any
                    // other value is followed by the suffix, subtitle, description and tick.
                    if (msg.getDataInput().readByte() == 0) {
                        GameCanvas.showMessage("C\u00f3 l\u1ed7i x\u1ea3y ra trong qu\u00e1 tr\u00ecnh c\u1eadp nh\u1eadt th\u00f4ng tin");
                        break;
                    }
                    MainMidlet.m_myPlayerInfo.suffix = msg.getDataInput().readUTF();
                    MainMidlet.m_myPlayerInfo.subtitle = msg.getDataInput().readUTF();
                    MainMidlet.m_myPlayerInfo.description = msg.getDataInput().readUTF();
                    MainMidlet.m_myPlayerInfo.tick = msg.getDataInput().readByte();
                    GameCanvas.showMessage("Th\u00f4ng tin c\u00e1 nh\u00e2n \u0111\u00e3 \u0111\u01b0\u1ee3c c\u1eadp nh\u1eadt");
                    break;
                }

                case -52: {
                    // The page count is stored on the farm screen before showRanking runs, so the
                    // screen can use it while building the list.
                    short pageCount = msg.getDataInput().readShort();
                    short entryCount = msg.getDataInput().readShort();
                    Vector ranking = new Vector();
                    // Each ranking entry is a fixed sequence of fields with two strings; every
                    // field must be read even if unused, or the next entry would start in the
                    // wrong place.
                    for (int i = 0; i < entryCount; i++) {
                        GameItem entry = new GameItem();
                        entry.id = msg.getDataInput().readInt();
                        entry.label = msg.getDataInput().readUTF();
                        entry.level = msg.getDataInput().readInt();
                        entry.amounts[0] = msg.getDataInput().readInt();
                        entry.amounts[1] = msg.getDataInput().readInt();
                        entry.amounts[2] = msg.getDataInput().readInt();
                        entry.iconId = msg.getDataInput().readInt();
                        entry.enabled = msg.getDataInput().readBoolean();
                        entry.subtitle = msg.getDataInput().readUTF();
                        entry.maxExperience = msg.getDataInput().readInt();
                        entry.iq = msg.getDataInput().readInt();
                        entry.tick = msg.getDataInput().readByte();
                        ranking.addElement(entry);
                    }
                    FarmScreen.getInstance().pageCount = pageCount;
                    FarmScreen.getInstance().showRanking(ranking);
                    break;
                }

                case -50:
                    GameCanvas.showMessage(msg.getDataInput().readUTF());
                    break;

                case -49:
                    // This case has its own try, which catches any Exception, including runtime
                    // errors from showConfirm, so the outer IOException handler never sees a
                    // failure here. The fixed failure text is shown unless the farm screen's
                    // silentErrors flag is set.
                    try {
                        String text = msg.getDataInput().readUTF();
                        SmsOption option = new SmsOption();
                        option.command = msg.getDataInput().readUTF();
                        option.serviceNumber = msg.getDataInput().readUTF();
                        option.description = msg.getDataInput().readUTF();
                        option.confirmText = msg.getDataInput().readUTF();
                        GameCanvas.showConfirm(text, new VipRegisterAction(this, option));
                    } catch (Exception ex) {
                        if (!FarmScreen.getInstance().silentErrors) {
                            GameCanvas.showMessage("Kh\u00f4ng th\u1ec3 \u0111\u0103ng k\u00fd VIP");
                        }
                    }
                    break;

                case -48:
                    // Same layout and error handling as the VIP registration message above; only
                    // the action class and the failure text differ.
                    try {
                        String text = msg.getDataInput().readUTF();
                        SmsOption option = new SmsOption();
                        option.command = msg.getDataInput().readUTF();
                        option.serviceNumber = msg.getDataInput().readUTF();
                        option.description = msg.getDataInput().readUTF();
                        option.confirmText = msg.getDataInput().readUTF();
                        GameCanvas.showConfirm(text, new VipExtendAction(this, option));
                    } catch (Exception ex) {
                        if (!FarmScreen.getInstance().silentErrors) {
                            GameCanvas.showMessage("Kh\u00f4ng th\u1ec3 gia h\u1ea1n VIP");
                        }
                    }
                    break;

                case -46:
                    // The notice text comes from the stream; ServerNoticeAction receives this
                    // handler.
                    GameCanvas.showConfirm(msg.getDataInput().readUTF(), new ServerNoticeAction(this));
                    break;

                case -45: {
                    // Message and link are stored in static FarmScreen fields before the mode byte
                    // is checked, so both are kept whatever the mode is.
                    FarmScreen.pendingMessage = msg.getDataInput().readUTF();
                    FarmScreen.linkUrl = msg.getDataInput().readUTF();
                    // Mode 1 asks the user right away with an OpenBrowserCommand; any other value
                    // only sets messagePending so the screen can show it later.
                    if (msg.getDataInput().readByte() == 1) {
                        GameCanvas.showConfirm(FarmScreen.pendingMessage, new OpenBrowserCommand(FarmScreen.getInstance()));
                        break;
                    }
                    FarmScreen.messagePending = true;
                    break;
                }

                case -44: {
                    String title = msg.getDataInput().readUTF();
                    String detail = msg.getDataInput().readUTF();
                    String text = msg.getDataInput().readUTF();
                    // The wire order is title, detail, text, but showDetail receives title, text,
                    // detail; the two strings swap places between reading and the call.
                    GameCanvas.alerts.showDetail(title, text, detail);
                    break;
                }

                case -43:
                    // Only the byte value 1 turns the flag on; 0, 2 or any other value turns it
                    // off.
                    MainMidlet.isHaveRefcode = msg.getDataInput().readByte() == 1;
                    break;

                case -41: {
                    // The leading short is read only to advance the stream.
                    msg.getDataInput().readShort();
                    int gold = msg.getDataInput().readInt();
                    int xu = msg.getDataInput().readInt();
                    FarmScreen.getInstance().acceptMission(gold, xu);
                    break;
                }

                case -40: {
                    byte missionNumber = msg.getDataInput().readByte();
                    // A mission number of -1 carries no body. The screen is then called with zeros and
                    // null lists, so showFarmInfo must accept null for them.
                    if (missionNumber != -1) {
                        int gold = msg.getDataInput().readInt();
                        int xu = msg.getDataInput().readInt();
                        int experience = msg.getDataInput().readInt();
                        int goldPrice = msg.getDataInput().readInt();
                        int xuPrice = msg.getDataInput().readInt();
                        short itemCount = msg.getDataInput().readShort();
                        Vector rewardItems = new Vector();
                        for (int i = 0; i < itemCount; i++) {
                            // Each reward item is a type byte and an id, then a quantity short
                            // once the object exists; the type byte picks the class, and only
                            // FarmPet takes the id in its constructor.
                            byte slotType = msg.getDataInput().readByte();
                            short slotId = msg.getDataInput().readShort();
                            ItemSlot slot;
                            switch (slotType) {
                                case 0:
                                    slot = new PlayerTimer();
                                    break;
                                case 1:
                                    slot = new OwnedItem();
                                    break;
                                case 2:
                                    slot = new FarmPet(slotId);
                                    break;
                                case 3:
                                    slot = new SparkleEffect();
                                    break;
                                case 4:
                                    slot = new ItemIcon();
                                    break;
                                case 5:
                                    slot = new Gem();
                                    break;
                                case 6:
                                    slot = new ItemSlot();
                                    break;
                                case 7:
                                    slot = new ItemSlotIcon();
                                    break;
                                default:
                                    slot = new ItemSlot();
                                    break;
                            }
                            slot.kind = slotType;
                            slot.id = slotId;
                            slot.quantity = msg.getDataInput().readShort();
                            rewardItems.addElement(slot);
                        }
                        // The accepted flag and the requirement list follow the reward items, so a
                        // wrong item count would misread everything after it.
                        boolean accepted = msg.getDataInput().readBoolean();
                        short requirementCount = msg.getDataInput().readShort();
                        Vector requirements = new Vector();
                        for (int i = 0; i < requirementCount; i++) {
                            NewsItem requirement = new NewsItem();
                            requirement.type = msg.getDataInput().readByte();
                            requirement.title = msg.getDataInput().readUTF();
                            requirement.value = msg.getDataInput().readShort();
                            requirement.setContent(msg.getDataInput().readUTF());
                            requirements.addElement(requirement);
                        }
                        // the last value is optional; 5 is used when it is missing
                        try {
                            reliefPrice = msg.getDataInput().readInt();
                        } catch (Throwable ex) {
                            reliefPrice = 5;
                        }
                        FarmScreen.getInstance().showDailyMission(missionNumber, gold, xu, experience, goldPrice, xuPrice, rewardItems, accepted,
                                requirements, reliefPrice);
                        break;
                    }
                    // The -1 form still calls the screen, so the daily mission view is updated
                    // even when the server sends no mission.
                    FarmScreen.getInstance().showDailyMission(missionNumber, 0, 0, 0, 0, 0, null, false, null, 0);
                    break;
                }

                case -39: {
                    // Each diary entry carries only a label string; no other ItemSlot field is
                    // set.
                    short count = msg.getDataInput().readShort();
                    Vector journal = new Vector();
                    for (int i = 0; i < count; i++) {
                        ItemSlot entry = new ItemSlot();
                        entry.label = msg.getDataInput().readUTF();
                        journal.addElement(entry);
                    }
                    FarmScreen.getInstance().showDiary(journal);
                    break;
                }

                case -38: {
                    Vector options = new Vector();
                    // The top-up options are read only while a network provider is selected;
                    // otherwise the body is left unread and showTopUp receives an empty Vector.
                    if (NetworkProvider.selected >= 0) {
                        while (msg.getDataInput().available() > 0) {
                            SmsOption option = new SmsOption();
                            option.name = msg.getDataInput().readUTF();
                            option.command = msg.getDataInput().readUTF();
                            option.serviceNumber = msg.getDataInput().readUTF();
                            option.description = msg.getDataInput().readUTF();
                            options.addElement(option);
                        }
                    }
                    FarmScreen.getInstance().showTopUp(options);
                    break;
                }

                case -37: {
                    byte result = msg.getDataInput().readByte();
                    // The result byte and amount are passed straight through; how a result is
                    // shown is decided by showGainLoss.
                    int amount = msg.getDataInput().readInt();
                    FarmScreen.getInstance().showGainLoss(result, amount);
                    break;
                }

                case -35: {
                    // Every search result is read in full to keep the stream aligned, but only
                    // entries whose flag is true are kept, so three read entries with one disabled
                    // give a list of two.
                    short count = msg.getDataInput().readShort();
                    Vector results = new Vector();
                    for (int i = 0; i < count; i++) {
                        GameItem player = new GameItem();
                        player.id = msg.getDataInput().readInt();
                        player.label = msg.getDataInput().readUTF();
                        player.level = msg.getDataInput().readInt();
                        player.amounts[0] = msg.getDataInput().readInt();
                        player.amounts[1] = msg.getDataInput().readInt();
                        player.enabled = msg.getDataInput().readBoolean();
                        player.iconId = msg.getDataInput().readInt();
                        if (player.enabled) {
                            results.addElement(player);
                        }
                    }
                    FarmScreen.getInstance().showSearchResults(results);
                    break;
                }

                case -34: {
                    // Id, name, text and time are passed unchanged to the farm screen.
                    int playerId = msg.getDataInput().readInt();
                    String name = msg.getDataInput().readUTF();
                    String text = msg.getDataInput().readUTF();
                    String time = msg.getDataInput().readUTF();
                    FarmScreen.getInstance().receiveMessage(playerId, name, text, time);
                    break;
                }

                case -32: {
                    GameItem friend = new GameItem();
                    friend.id = msg.getDataInput().readInt();
                    friend.label = msg.getDataInput().readUTF();
                    friend.level = msg.getDataInput().readInt();
                    friend.amounts[0] = msg.getDataInput().readInt();
                    friend.amounts[1] = msg.getDataInput().readInt();
                    // The icon id here is a short, whereas the friend list, ranking and search
                    // messages read it as an int; the two layouts are not interchangeable.
                    friend.iconId = msg.getDataInput().readShort();
                    friend.tick = msg.getDataInput().readByte();
                    // A newly added friend is marked enabled by the client; the message has no
                    // flag for it.
                    friend.enabled = true;
                    FarmScreen.getInstance().addFriend(friend);
                    break;
                }

                case -30: {
                    GameItem partner = new GameItem();
                    partner.id = msg.getDataInput().readInt();
                    partner.label = msg.getDataInput().readUTF();
                    partner.level = msg.getDataInput().readInt();
                    partner.amounts[0] = msg.getDataInput().readInt();
                    partner.amounts[1] = msg.getDataInput().readInt();
                    partner.iconId = msg.getDataInput().readShort();
                    partner.tick = msg.getDataInput().readByte();
                    // The accepted flag is read before the trailing string, and the string is read
                    // inline as the last argument, which matches the wire order.
                    boolean accepted = msg.getDataInput().readBoolean();

                    FarmScreen.getInstance().replyFriendRequest(partner, accepted, msg.getDataInput().readUTF());
                    break;
                }

                case -25: {
                    // A single pet id; the farm screen handles the bird feeding.
                    short petId = msg.getDataInput().readShort();
                    FarmScreen.getInstance().feedBirds(petId);
                    break;
                }

                case -24: {
                    byte mode = msg.getDataInput().readByte();
                    // Seven fields are read in wire order and passed in the same order to
                    // upgradeItem.
                    short plotIndex = msg.getDataInput().readShort();
                    short potId = msg.getDataInput().readShort();
                    int gold = msg.getDataInput().readInt();
                    short wormId = msg.getDataInput().readShort();
                    short wormCount = msg.getDataInput().readShort();
                    short cardId = msg.getDataInput().readShort();
                    FarmScreen.getInstance().upgradeItem(mode, plotIndex, potId, gold, wormId, wormCount, cardId);
                    break;
                }

                case -23: {
                    // Plot index then worm id, passed through unchanged.
                    short plotIndex = msg.getDataInput().readShort();
                    short wormId = msg.getDataInput().readShort();
                    FarmScreen.getInstance().removeWorms(plotIndex, wormId);
                    break;
                }

                case -22: {
                    // The four-byte value is added to the current experience rather than replacing
                    // it; int arithmetic wraps if the sum exceeds Integer.MAX_VALUE.
                    MainMidlet.m_myPlayerInfo.setExperience(MainMidlet.m_myPlayerInfo.getExperience() + msg.getDataInput().readInt());
                    break;
                }

                // These two types are accepted and ignored without reading their bodies; having
                // cases for them keeps them from reaching the next handler.
                case -54:
                case -21:
                    break;

                case -20: {
                    // The first short is skipped; the drag ends with kind 3 at the given place.
                    msg.getDataInput().readShort();
                    short place = msg.getDataInput().readShort();
                    FarmScreen.getInstance().endDrag(3, place);
                    break;
                }

                case -19: {
                    // The first short is skipped; the drag ends with kind 1 for the plot id.
                    msg.getDataInput().readShort();
                    short plotId = msg.getDataInput().readShort();
                    FarmScreen.getInstance().endDrag(1, plotId);
                    break;
                }

                case -18: {
                    // Place and decoration id, passed in that order.
                    short place = msg.getDataInput().readShort();
                    short decorationId = msg.getDataInput().readShort();
                    FarmScreen.getInstance().setDecoration(place, decorationId);
                    break;
                }

                case -17: {
                    // Plot index, seed id and grow time are passed in wire order.
                    short plotIndex = msg.getDataInput().readShort();
                    short seedId = msg.getDataInput().readShort();
                    short growTime = msg.getDataInput().readShort();
                    FarmScreen.getInstance().plantSeed(plotIndex, seedId, growTime);
                    break;
                }

                case -16: {
                    // Places the item given by the second short on the plot given by the first.
                    short plotIndex = msg.getDataInput().readShort();
                    short potId = msg.getDataInput().readShort();
                    FarmScreen.getInstance().setPlotItem(plotIndex, potId);
                    break;
                }

                case -15: {
                    short plotIndex = msg.getDataInput().readShort();
                    short growTime = msg.getDataInput().readShort();
                    short fertilizerId = msg.getDataInput().readShort();
                    // The fourth short of the fertilize message is read only to stay aligned;
                    // fertilize gets plot, grow time and fertilizer id.
                    msg.getDataInput().readShort();
                    FarmScreen.getInstance().fertilize(plotIndex, growTime, fertilizerId);
                    break;
                }

                case -14: {
                    // Kind and currency are single bytes and the cost is a four-byte int; all five
                    // go to applyReward in wire order.
                    byte kind = msg.getDataInput().readByte();
                    short itemId = msg.getDataInput().readShort();
                    short count = msg.getDataInput().readShort();
                    byte currency = msg.getDataInput().readByte();
                    int cost = msg.getDataInput().readInt();
                    FarmScreen.getInstance().applyReward(kind, itemId, count, currency, cost);
                    break;
                }

                case -13: {
                    // Mode byte and four-byte price.
                    byte mode = msg.getDataInput().readByte();
                    int price = msg.getDataInput().readInt();
                    FarmScreen.getInstance().buyGems(mode, price);
                    break;
                }

                case -11: {
                    // The leading int is skipped; plot index and gold amount follow.
                    msg.getDataInput().readInt();
                    short plotIndex = msg.getDataInput().readShort();
                    int gold = msg.getDataInput().readInt();
                    FarmScreen.getInstance().collectCoins(plotIndex, gold);
                    break;
                }

                case -10: {
                    // The wire order is gold, iq, experience, reward, but harvest receives gold,
                    // experience, iq, reward, so the two middle values swap places.
                    short plotIndex = msg.getDataInput().readShort();
                    int gold = msg.getDataInput().readInt();
                    int iq = msg.getDataInput().readInt();
                    int experience = msg.getDataInput().readInt();
                    int reward = msg.getDataInput().readInt();
                    FarmScreen.getInstance().harvest(plotIndex, gold, experience, iq, reward);
                    break;
                }

                case -9:
                case -42: {
                    // A quest's reward, with the items it gives
                    short questNumber = msg.getDataInput().readShort();
                    short gold = msg.getDataInput().readShort();
                    short xu = msg.getDataInput().readShort();
                    short experience = msg.getDataInput().readShort();
                    // Unlike the other reward fields, which are shorts, the level is a four-byte
                    // int; it is passed last to showRewardList.
                    int level = msg.getDataInput().readInt();
                    short itemCount = msg.getDataInput().readShort();
                    Vector rewardItems = new Vector();

                    // Uses the same type-to-class mapping as the daily mission rewards, including
                    // type 7.
                    for (short i = 0; i < itemCount; ++i) {
                        byte slotType = msg.getDataInput().readByte();
                        short slotId = msg.getDataInput().readShort();
                        ItemSlot slot;
                        switch (slotType) {
                            case 0:
                                slot = new PlayerTimer();
                                break;
                            case 1:
                                slot = new OwnedItem();
                                break;
                            case 2:
                                slot = new FarmPet(slotId);
                                break;
                            case 3:
                                slot = new SparkleEffect();
                                break;
                            case 4:
                                slot = new ItemIcon();
                                break;
                            case 5:
                                slot = new Gem();
                                break;
                            case 6:
                                slot = new ItemSlot();
                                break;
                            case 7:
                                slot = new ItemSlotIcon();
                                break;
                            default:
                                slot = new ItemSlot();
                                break;
                        }

                        slot.kind = slotType;
                        slot.id = slotId;
                        slot.quantity = msg.getDataInput().readShort();
                        rewardItems.addElement(slot);
                    }
                    // Quest number, gold, xu and experience are passed first and the level last,
                    // after the item list, although level precedes the items on the wire.
                    FarmScreen.getInstance().showRewardList(questNumber, gold, xu, experience, rewardItems, level);
                    break;
                }

                case -8: {
                    short questNumber = msg.getDataInput().readShort();
                    short gold = msg.getDataInput().readShort();
                    short xu = msg.getDataInput().readShort();
                    short experience = msg.getDataInput().readShort();
                    short itemCount = msg.getDataInput().readShort();
                    Vector rewardItems = new Vector();

                    for (short i = 0; i < itemCount; ++i) {
                        byte slotType = msg.getDataInput().readByte();
                        short slotId = msg.getDataInput().readShort();
                        ItemSlot slot;

                        // This mapping has no case for type 7, so that type gets a plain ItemSlot
                        // here while the other reward lists create an ItemSlotIcon.
                        switch (slotType) {
                            case 0: {
                                slot = new PlayerTimer();
                                break;
                            }
                            case 1: {
                                slot = new OwnedItem();
                                break;
                            }
                            case 2: {
                                slot = new FarmPet(slotId);
                                break;
                            }
                            case 3: {
                                slot = new SparkleEffect();
                                break;
                            }
                            case 4: {
                                slot = new ItemIcon();
                                break;
                            }
                            case 5: {
                                slot = new Gem();
                                break;
                            }
                            case 6: {
                                slot = new ItemSlot();
                                break;
                            }
                            default:
                                slot = new ItemSlot();
                                break;
                        }

                        slot.kind = slotType;
                        slot.id = slotId;
                        slot.quantity = msg.getDataInput().readShort();
                        rewardItems.addElement(slot);
                    }
                    // The requirement count is a single byte here, while the daily mission message
                    // uses a short; a negative byte skips the loop and gives an empty list.
                    short requirementCount = msg.getDataInput().readByte();
                    Vector requirements = new Vector();
                    for (int i = 0; i < requirementCount; i++) {
                        NewsItem requirement = new NewsItem();
                        requirement.type = msg.getDataInput().readByte();
                        requirement.title = msg.getDataInput().readUTF();
                        requirement.value = msg.getDataInput().readShort();
                        requirement.setContent(msg.getDataInput().readUTF());
                        requirements.addElement(requirement);
                    }
                    // showMission takes the requirements second, before the gold, xu and
                    // experience values, which differs from their wire order.
                    FarmScreen.getInstance().showMission(
                            questNumber,
                            requirements,
                            gold,
                            xu,
                            experience,
                            rewardItems

                    );

                    break;
                }

                case -7: {
                    // The owner id decides at the end whether the inventory section follows: it is
                    // present only when it equals the local player's id.
                    int ownerId = msg.getDataInput().readInt();
                    short plotCount = msg.getDataInput().readShort();
                    // The slot count is also used as the array length and as the loop bound. Each
                    // slot begins with an id; -1 marks an empty slot and nothing more is read for
                    // it. A flower id of -1 marks a pot with no flower, and the rest of that
                    // entry is skipped.
                    OwnedItem[] plots = new OwnedItem[checkedSize(plotCount)];

                    // Every slot gets an OwnedItem, including empty ones, so the array has no null
                    // entries for loadLayout.
                    for (int i = 0; i < plotCount; ++i) {
                        plots[i] = new OwnedItem();
                        plots[i].id = msg.getDataInput().readShort();
                        if (plots[i].id != -1) {
                            plots[i].item.id = msg.getDataInput().readShort();
                            if (plots[i].item.id != -1) {
                                // The icon id, height, level, name, stock and wormId come from
                                // the locally loaded item table, not from the stream. The static
                                // data (-5 category 0) must therefore have been loaded before this
                                // message arrives.
                                ItemDetail detail = GameData.getInstance().findSeed(plots[i].item.id);
                                // Both the remaining time and the total time start from the
                                // table's time before setTimeLeft adjusts the state from the
                                // received stage.
                                plots[i].item.growTime = detail.time;
                                plots[i].item.totalTime = detail.time;
                                // The grade is narrowed to a byte and keeps only its low eight
                                // bits; a grade of 300 would become 44.
                                plots[i].item.iconFrame = (byte) detail.grade;
                                plots[i].item.label = detail.label;
                                plots[i].item.harvestInterval = (short) detail.stock;
                                // The setTimeLeft call runs before the harvest count is read,
                                // because the state check below depends on what setTimeLeft leaves
                                // behind. When that state is -49, the received count is replaced
                                // with 0.
                                short stage = msg.getDataInput().readShort();
                                plots[i].item.setTimeLeft(stage);
                                plots[i].item.harvestCount = msg.getDataInput().readInt();
                                if (plots[i].item.stateCode == -49) {
                                    plots[i].item.harvestCount = 0;
                                }
                                // This int is read only to keep the stream aligned; its value is
                                // not stored.
                                msg.getDataInput().readInt();
                                // Each of these flags is true only for the byte value 1; 0, 2 or
                                // any other value gives false.
                                plots[i].item.thirsty = msg.getDataInput().readByte() == 1;
                                plots[i].item.wormId = detail.wormId;
                                plots[i].item.hasWorms = msg.getDataInput().readByte() == 1;
                                plots[i].item.fertilized = msg.getDataInput().readByte() == 1;
                            }
                        }
                    }
                    short petCount = msg.getDataInput().readShort();
                    Vector petList = new Vector();

                    for (int i = 0; i < petCount; ++i) {
                        short petId = msg.getDataInput().readShort();
                        FarmPet pet = new FarmPet(petId);
                        // Name and anchor come from the local pet table by pet id, so the pet
                        // category (-5 category 2) must already be loaded.
                        Buff petInfo = GameData.getInstance().findPet(petId);
                        pet.label = petInfo.label;
                        pet.anchorX = petInfo.anchorX;
                        // The pet's wormId field is filled from the table entry's anchorY, not
                        // from a worm field.
                        pet.wormId = petInfo.anchorY;
                        // One byte per pet is skipped, and quantity is fixed at 1 because each
                        // entry stands for a single pet.
                        msg.getDataInput().readByte();
                        pet.hungry = msg.getDataInput().readBoolean();
                        pet.quantity = 1;
                        petList.addElement(pet);
                    }
                    // A short is skipped, and the decoration count is not read from the stream but
                    // derived as plots minus 6: 9 plots give 3 decoration ids. With fewer than 6
                    // plots the count is negative, checkedSize throws, and the farm is never
                    // loaded.
                    msg.getDataInput().readShort();
                    short decorationCount = (short) (plots.length - 6);
                    SparkleEffect[] decorations = new SparkleEffect[checkedSize(decorationCount)];

                    for (int i = 0; i < decorationCount; ++i) {
                        decorations[i] = new SparkleEffect();
                        decorations[i].id = msg.getDataInput().readShort();
                    }

                    // the own farm also carries the inventory
                    if (ownerId == MainMidlet.m_myPlayerInfo.id) {
                        short itemCount = msg.getDataInput().readShort();
                        Vector inventory = new Vector();

                        for (int i = 0; i < itemCount; ++i) {
                            // The slot starts as null so that an unknown type byte creates
                            // nothing; in that case no id or quantity is read for the entry
                            // either.
                            ItemSlot slot = null;
                            byte slotType = msg.getDataInput().readByte();
                            switch (slotType) {
                                case 0:
                                    slot = new PlayerTimer();
                                    break;
                                case 1:
                                    ((OwnedItem) (slot = new OwnedItem())).item = null;
                                    break;
                                case 2:
                                    // In this inventory the pet is constructed with the type
                                    // value, since the id has not been read yet; the id is
                                    // assigned below like every other slot.
                                    slot = new FarmPet(slotType);
                                    break;
                                case 3:
                                    slot = new SparkleEffect();
                                    break;
                                case 4:
                                    slot = new ItemIcon();
                                    break;
                                case 5:
                                    slot = new Gem();
                                    break;
                                case 6:
                                    // Type 6 is a Coin in the inventory, whereas the reward lists
                                    // use a plain ItemSlot for the same type.
                                    slot = new Coin();
                                    break;
                                case 7:
                                    slot = new ItemSlotIcon();
                                    break;
                                default:
                                    break;
                            }

                            if (slot != null) {
                                slot.kind = slotType;
                                slot.id = msg.getDataInput().readShort();
                                slot.quantity = msg.getDataInput().readShort();
                                // Entries with an id of zero or below are read but left out of the
                                // inventory.
                                if (slot.id > 0) {
                                    inventory.addElement(slot);
                                }
                            }
                        }
                        // All static tables are loaded before the inventory is distributed into
                        // them.
                        GameData.getInstance().loadAll();
                        GameData.getInstance().distribute(inventory);
                    }

                    // The layout is loaded for whichever owner was received, own or friend, then
                    // the screen is shown and a fade-out is started.
                    FarmScreen.getInstance().loadLayout(ownerId, plots, petList, decorations);
                    FarmScreen.getInstance().onShow();
                    FarmScreen.getInstance().fadeOut = true;
                    break;
                }

                case -6: {
                    // Friend entries have a fixed layout with two strings and an int icon id, and
                    // every field is read so the next entry starts aligned.
                    short friendCount = msg.getDataInput().readShort();
                    Vector friendList = new Vector();

                    for (short i = 0; i < friendCount; ++i) {
                        GameItem friend = new GameItem();
                        friend.id = msg.getDataInput().readInt();
                        friend.label = msg.getDataInput().readUTF();
                        friend.level = msg.getDataInput().readInt();
                        friend.amounts[0] = msg.getDataInput().readInt();
                        friend.amounts[1] = msg.getDataInput().readInt();
                        friend.amounts[2] = msg.getDataInput().readInt();
                        friend.enabled = msg.getDataInput().readBoolean();
                        friend.iconId = msg.getDataInput().readInt();
                        friend.maxExperience = msg.getDataInput().readInt();
                        friend.subtitle = msg.getDataInput().readUTF();
                        friend.tick = msg.getDataInput().readByte();

                        friendList.addElement(friend);
                    }
                    FarmScreen.getInstance().showFriends(friendList);
                    break;
                }

                case -2: {
                    String title = msg.getDataInput().readUTF();
                    String text = msg.getDataInput().readUTF();
                    // Title first, then body, passed in wire order.
                    GameCanvas.alerts.show(title, text);
                    break;
                }

                case -3: {
                    try {
                        // Player info and partner are cleared, and the message list emptied,
                        // before a new GameItem is built, so no field from a previous login
                        // survives.
                        MainMidlet.m_myPlayerInfo = null;
                        FarmScreen.getInstance().partner = null;
                        MessageList.getInstance().clear();
                        MainMidlet.m_myPlayerInfo = new GameItem();
                        MainMidlet.m_myPlayerInfo.id = msg.getDataInput().readInt();
                        MainMidlet.m_myPlayerInfo.label = msg.getDataInput().readUTF();
                        MainMidlet.m_myPlayerInfo.level = msg.getDataInput().readInt();
                        // This short, and the two strings and final short further on, are read
                        // only to keep later fields aligned.
                        msg.getDataInput().readShort();
                        MainMidlet.m_myPlayerInfo.amounts[0] = msg.getDataInput().readInt();
                        MainMidlet.m_myPlayerInfo.amounts[1] = msg.getDataInput().readInt();
                        MainMidlet.m_myPlayerInfo.iconId = msg.getDataInput().readInt();
                        msg.getDataInput().readUTF();
                        msg.getDataInput().readUTF();
                        MainMidlet.m_myPlayerInfo.gender = msg.getDataInput().readUTF();
                        MainMidlet.m_myPlayerInfo.experience = msg.getDataInput().readInt();
                        MainMidlet.m_myPlayerInfo.suffix = msg.getDataInput().readUTF();
                        MainMidlet.m_myPlayerInfo.subtitle = msg.getDataInput().readUTF();
                        MainMidlet.m_myPlayerInfo.description = msg.getDataInput().readUTF();
                        MainMidlet.m_myPlayerInfo.tick = msg.getDataInput().readByte();
                        MainMidlet.m_myPlayerInfo.amounts[2] = msg.getDataInput().readInt();
                        MainMidlet.isHaveRefcode = msg.getDataInput().readByte() == 1;
                        // On login the rank is a single byte, while the rank updates in the other
                        // messages read a short.
                        MainMidlet.m_myPlayerInfo.rank = msg.getDataInput().readByte();
                        // A stream byte of 1 maps to BaseWidget.STATE_VIP; any other value
                        // maps to 0.
                        MainMidlet.m_myPlayerInfo.state = (byte) (msg.getDataInput().readByte() == 1 ? BaseWidget.STATE_VIP : 0);
                        msg.getDataInput().readShort();
                        // Progress is recomputed only once every field has been read; if a read
                        // fails first, the catch skips it.
                        MainMidlet.m_myPlayerInfo.recomputeProgress();
                    } catch (Throwable ignored) {
                    }

                    MainMidlet.m_myPlayerInfo.addFriendStatus = RandomUtil.loadSetting("addFriendStatus");
                    // The login reply always ends by asking the server for packs, even when
                    // reading the profile failed.
                    PacketSender.getInstance().requestPacks();
                    break;
                }

                case -4: {
                    // The record count is a signed byte, so at most 127 records; a negative value
                    // gives an empty list.
                    byte recordCount = msg.getDataInput().readByte();
                    Vector recordList = new Vector();
                    for (int i = 0; i < recordCount; ++i) {
                        BaseWidget record = new BaseWidget();
                        record.itemType = msg.getDataInput().readByte();
                        record.label = msg.getDataInput().readUTF();
                        // The int read here is stored in the record's anchorY field.
                        record.anchorY = msg.getDataInput().readInt();
                        recordList.addElement(record);
                    }
                    GameData.getInstance().syncRecords(recordList);
                    break;
                }

                case -5: {
                    // Static game data, one category per message
                    byte dataType = msg.getDataInput().readByte();
                    switch (dataType) {
                        case 0: {
                            // Seed entries: the list is saved and then loaded back, so later
                            // lookups such as findSeed for the farm layout see the new table.
                            short size = msg.getDataInput().readShort();
                            Vector seeds = new Vector();
                            for (int i = 0; i < size; ++i) {
                                ItemDetail seed = new ItemDetail();
                                seed.itemType = 0;
                                seed.id = msg.getDataInput().readShort();
                                seed.label = msg.getDataInput().readUTF();
                                seed.itemId = msg.getDataInput().readShort();
                                seed.owner = msg.getDataInput().readShort();
                                seed.amounts[0] = msg.getDataInput().readInt();
                                seed.amounts[1] = msg.getDataInput().readInt();
                                seed.time = msg.getDataInput().readShort();
                                seed.wormId = msg.getDataInput().readShort();
                                seed.price = msg.getDataInput().readInt();
                                seed.level = msg.getDataInput().readShort();
                                seed.sellPrice = msg.getDataInput().readInt();
                                seed.grade = msg.getDataInput().readShort();
                                seed.anchorX = msg.getDataInput().readShort();
                                seed.stock = msg.getDataInput().readByte();
                                seed.quantity = msg.getDataInput().readByte();
                                seeds.addElement(seed);
                            }
                            GameData.getInstance().saveSeeds(seeds);
                            GameData.getInstance().loadSeeds();
                            break;
                        }
                        case 1: {
                            short size = msg.getDataInput().readShort();
                            Vector pots = new Vector();
                            for (int i = 0; i < size; ++i) {
                                // Pot entries are read into Trap objects with their level bounds,
                                // durability, range and percentage fields, then saved and reloaded
                                // like the seeds.
                                Trap pot = new Trap();
                                pot.itemType = 1;
                                pot.id = msg.getDataInput().readShort();
                                pot.label = msg.getDataInput().readUTF();
                                pot.itemId = msg.getDataInput().readShort();
                                pot.amounts[0] = msg.getDataInput().readInt();
                                pot.amounts[1] = msg.getDataInput().readInt();
                                pot.tier = msg.getDataInput().readByte();
                                pot.minLevel = msg.getDataInput().readShort();
                                pot.maxLevel = msg.getDataInput().readShort();
                                pot.itemId3 = msg.getDataInput().readInt();
                                pot.durability = msg.getDataInput().readShort();
                                pot.range = msg.getDataInput().readShort();
                                pot.reducePercent = msg.getDataInput().readShort();
                                pot.expPercent = msg.getDataInput().readShort();
                                pot.goldPercent = msg.getDataInput().readShort();
                                pot.owner = msg.getDataInput().readShort();
                                pot.quantity = msg.getDataInput().readByte();
                                pots.addElement(pot);
                            }
                            GameData.getInstance().savePots(pots);
                            GameData.getInstance().loadPots();
                            break;
                        }
                        case 2: {
                            short size = msg.getDataInput().readShort();
                            Vector pets = new Vector();
                            for (int i = 0; i < size; ++i) {
                                Buff pet = new Buff();
                                pet.itemType = 2;
                                // Pet ids are a single byte on the wire, while seeds and avatars
                                // use a short.
                                pet.id = msg.getDataInput().readByte();
                                pet.label = msg.getDataInput().readUTF();
                                pet.amounts[0] = msg.getDataInput().readInt();
                                pet.amounts[1] = msg.getDataInput().readInt();
                                pet.anchorY = msg.getDataInput().readShort();
                                pet.duration = msg.getDataInput().readShort();
                                pet.frames = msg.getDataInput().readByte();
                                pet.anchorX = msg.getDataInput().readShort();
                                pet.group = msg.getDataInput().readByte();
                                pet.quantity = msg.getDataInput().readByte();
                                byte requirementCount = msg.getDataInput().readByte();
                                // Each requirement is three shorts that are read only to keep the
                                // stream aligned for the next pet. Nothing from them is stored.
                                for (int j = 0; j < requirementCount; ++j) {
                                    msg.getDataInput().readShort();
                                    msg.getDataInput().readShort();
                                    msg.getDataInput().readShort();
                                }
                                pets.addElement(pet);
                            }
                            GameData.getInstance().savePets(pets);
                            GameData.getInstance().loadPets();
                            break;
                        }
                        case 3: {
                            short size = msg.getDataInput().readShort();
                            Vector decorations = new Vector();
                            for (int i = 0; i < size; ++i) {
                                Unit decoration = new Unit();
                                decoration.itemType = 3;
                                // Decoration ids are a single byte; the extra short is stored as
                                // read.
                                decoration.id = msg.getDataInput().readByte();
                                decoration.itemId = msg.getDataInput().readShort();
                                decoration.label = msg.getDataInput().readUTF();
                                decoration.amounts[0] = msg.getDataInput().readInt();
                                decoration.amounts[1] = msg.getDataInput().readInt();
                                decoration.extra = msg.getDataInput().readShort();
                                decoration.owner = msg.getDataInput().readShort();
                                decoration.quantity = msg.getDataInput().readByte();
                                decorations.addElement(decoration);
                            }
                            GameData.getInstance().saveDecorations(decorations);
                            GameData.getInstance().loadDecorations();
                            break;
                        }
                        case 4: {
                            short size = msg.getDataInput().readShort();
                            Vector worms = new Vector();
                            for (int i = 0; i < size; ++i) {
                                ItemMenu worm = new ItemMenu();
                                worm.itemType = 4;
                                worm.id = msg.getDataInput().readByte();
                                // Worm entries store a short key beside the byte id.
                                worm.key = msg.getDataInput().readShort();
                                worm.label = msg.getDataInput().readUTF();
                                worm.amounts[0] = msg.getDataInput().readInt();
                                worm.amounts[1] = msg.getDataInput().readInt();
                                worm.anchorX = msg.getDataInput().readShort();
                                worm.quantity = msg.getDataInput().readByte();
                                worms.addElement(worm);
                            }
                            GameData.getInstance().saveWorms(worms);
                            GameData.getInstance().loadWorms();
                            break;
                        }
                        case 5: {
                            short size = msg.getDataInput().readShort();
                            Vector fertilizers = new Vector();
                            for (int i = 0; i < size; ++i) {
                                PlantItem fertilizer = new PlantItem();
                                fertilizer.itemType = 5;
                                fertilizer.id = msg.getDataInput().readByte();
                                fertilizer.key = msg.getDataInput().readShort();
                                fertilizer.label = msg.getDataInput().readUTF();
                                // The minutes a fertilizer removes are one byte, and the state
                                // short is narrowed to a byte when stored.
                                fertilizer.reduceMinutes = msg.getDataInput().readByte();
                                fertilizer.amounts[0] = msg.getDataInput().readInt();
                                fertilizer.amounts[1] = msg.getDataInput().readInt();
                                fertilizer.state = (byte) msg.getDataInput().readShort();
                                fertilizer.quantity = msg.getDataInput().readByte();
                                fertilizers.addElement(fertilizer);
                            }
                            GameData.getInstance().saveFertilizers(fertilizers);
                            GameData.getInstance().loadFertilizers();
                            break;
                        }
                        case 6: {
                            short size = msg.getDataInput().readShort();
                            Vector cards = new Vector();
                            // A fixed entry with id -99 is always placed first in the card list,
                            // ahead of the received entries. The list therefore has size + 1
                            // elements, and is never empty even when size is 0.
                            InventorySlot cloudGem = new InventorySlot();
                            cloudGem.itemType = 6;
                            cloudGem.id = -99;
                            cloudGem.count = 1;
                            cloudGem.label = "Ng\u1ecdc th\u1ea7n";
                            cloudGem.bonusText = "  d\u00f9ng \u0111\u1ec3 m\u1edf t\u1ea7ng m\u00e2y";
                            cards.addElement(cloudGem);
                            for (int i = 0; i < size; ++i) {
                                InventorySlot card = new InventorySlot();
                                card.itemType = 6;
                                // Card ids are a single byte; slotX comes from an int and slotY
                                // from a byte.
                                card.id = msg.getDataInput().readByte();
                                card.label = msg.getDataInput().readUTF();
                                card.slotX = msg.getDataInput().readInt();
                                card.bonusText = msg.getDataInput().readUTF();
                                card.slotY = msg.getDataInput().readByte();
                                card.level = msg.getDataInput().readByte();
                                card.itemKind = msg.getDataInput().readByte();
                                card.amounts[0] = msg.getDataInput().readInt();
                                card.amounts[1] = msg.getDataInput().readInt();
                                card.typeId = msg.getDataInput().readShort();
                                card.count = msg.getDataInput().readByte();
                                cards.addElement(card);
                            }
                            GameData.getInstance().saveCards(cards);
                            GameData.getInstance().loadCards();
                            break;
                        }
                        case 7: {
                            short size = msg.getDataInput().readShort();
                            Vector avatars = new Vector();
                            for (int i = 0; i < size; ++i) {
                                InfoPanel avatar = new InfoPanel();
                                avatar.itemType = 7;
                                avatar.id = msg.getDataInput().readShort();
                                avatar.label = msg.getDataInput().readUTF();
                                avatar.amounts[0] = msg.getDataInput().readInt();
                                avatar.amounts[1] = msg.getDataInput().readInt();
                                avatar.key = msg.getDataInput().readShort();
                                avatar.quantity = msg.getDataInput().readByte();
                                // The id read from the stream is overwritten by key, so avatars
                                // are stored under their key.
                                avatar.id = avatar.key;
                                avatars.addElement(avatar);
                            }
                            GameData.getInstance().saveAvatars(avatars);
                            GameData.getInstance().loadAvatars();
                            break;
                        }
                        default:
                            break;
                    }
                    // Runs after every category, including an unknown type byte: the loaded flag
                    // is cleared and all tables are reloaded.
                    GameData.loaded = false;
                    GameData.getInstance().loadAll();
                    break;
                }

                case -1: {
                    // Both login texts are stored in static LoginScreen fields for the screen to
                    // show.
                    LoginScreen.statusText = msg.getDataInput().readUTF();
                    LoginScreen.noticeText = msg.getDataInput().readUTF();
                    break;
                }

                case 0: {
                    // Type 0 carries no body; it only drops the forwarding link.
                    next = null;
                    break;
                }

                default:
                    // Unknown types reach the next handler with their stream unread; with no
                    // handler set they are ignored.
                    if (next != null) {
                        next.handleMessage(msg);
                    }
            }
        } catch (IOException ex) {
            // A short or malformed body ends here; the stack trace is printed and no message is
            // shown to the user.
            ex.printStackTrace();
        }
    }

    /**
     * Guards every array size taken from the stream: a negative value raises an IOException, which
     * handle catches, while zero passes and yields an empty array.
     */
    private static int checkedSize(int size) throws IOException {
        if (size < 0) {
            throw new IOException("Invalid size: " + size);
        }
        return size;
    }

    /**
     * Shows a fixed connection-failure text; nothing else changes.
     */
    public final void onConnectError() {
        GameCanvas.showMessage("Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i, ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n");
    }

    /**
     * The lost-connection message carries a CloseAction built with this handler, for the user's
     * response to the dialog.
     */
    public final void onConnectionLost() {
        GameCanvas.showMessage("M\u1ea5t k\u1ebft n\u1ed1i", new CloseAction(this));
    }

}
