/*
 * Shared base for multiplayer table screens: seats holds up to maxSeats players, seatViews holds
 * their on-screen anchors, and the host id decides which soft keys appear. initTable fills the
 * seats and calls updateOwnerState. Before a game starts, that method highlights the host, gives
 * the host the start and host-menu keys, and gives everyone else the ready and menu keys.
 * setStarted and resetAfterGame switch between playing and waiting. Chat typed while the table is
 * shown is bound to it through ChatMenu, sent by submit and shown through receiveChat, which also
 * handles other players' chat.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.MainMidlet;

public abstract class GameTable extends BaseScreen implements ChatLog {
   /**
    * Indexed by seat; a vacated seat keeps its object, with id -1 and an empty label.
    */
   public GameItem[] seats;
   /**
    * Anchor for each seat's bubbles, set together with the seat in setSeat or initTable.
    */
   public ScreenPosition[] seatViews;
   /**
    * Default 2, replaced by the constructor argument, which sizes both seat arrays.
    */
   public int maxSeats = 2;
   /**
    * While true, updateOwnerState leaves highlights and soft keys alone, and receiveChat also
    * fills chatLine.
    */
   public boolean started = false;
   public int timerTicks;
   public int turnPlayerId;
   /**
    * Local player's ready state, mirrored in the ready button's label.
    */
   public boolean ready = false;
   public byte roomId;
   public byte tableId;
   /**
    * Table owner's id, compared with the local player's id to choose soft keys and to decide
    * whether setBet shows a message.
    */
   public int hostId;
   public int currentBet;
   public Image tableImage;
   private Button startItem;
   private Button readyItem;
   private Button menuItem;
   private Button hostMenuItem;
   Button friendItem;
   public String tableTitle = "";
   /**
    * Seat of the local player, set only by initTable.
    */
   public int mySeatIndex;
   public int countdown;
   public boolean showNames = false;
   /**
    * Last in-game chat as "label: message"; chatTimer goes back to 0 whenever it is set.
    */
   public String chatLine = "";
   public int chatTimer = 0;

   /**
    * Linear scan that returns the first seat whose id matches, or null.
    */
   public final GameItem getSeatById(int id) {
      int length = this.seats.length;

      for(int i = 0; i < length; ++i) {
         if (this.seats[i].id == id) {
            return this.seats[i];
         }
      }

      return null;
   }

   /**
    * Same scan as getSeatById, but it returns the index, or -1 when no seat matches.
    */
   public final int indexOfSeatById(int id) {
      int length = this.seats.length;

      for(int i = 0; i < length; ++i) {
         if (this.seats[i].id == id) {
            return i;
         }
      }

      return -1;
   }

   public GameTable(int maxSeats) {
      // Each button's action keeps this table as its owner.
      this.friendItem = new Button("Kết bạn", new PlayerListMenuAction(this));
      this.startItem = new Button("Bắt đầu", new StartGameAction(this));
      this.readyItem = new Button("Sẵn sàng", new ToggleReadyAction(this));
      this.menuItem = new Button("Menu", new RoomMenuAction(this));
      this.hostMenuItem = new Button("Menu", new HostMenuAction(this));
      this.maxSeats = maxSeats;
      this.seats = new GameItem[this.maxSeats];
      this.seatViews = new ScreenPosition[this.maxSeats];
      this.showNames = false;
      this.started = false;
      // Screen-sized off-screen image, filled with a single colour.
      this.tableImage = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
      Graphics graphics;
      (graphics = this.tableImage.getGraphics()).setColor(9167615);
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   public void update() {
      for(int i = 0; i < this.seats.length; ++i) {
         GameItem seat;
         if ((seat = this.seats[i]) != null) {
            // Each occupied seat advances its pending gains through tickGains; empty slots are
            // skipped.
            seat.tickGains();
         }
      }

   }

   public final void handleKey(int keyCode) {
      ChatMenu chatMenu = ChatMenu.getInstance();
      // The chat input sees every key before the screen's own key handling.
      chatMenu.input.handleKey(keyCode);
      // a started chat line routes its messages to this table
      if (!chatMenu.input.getText().equals("")) {
         chatMenu.chatLog = this;
         chatMenu.chatActive = true;
      }

      super.handleKey(keyCode);
   }

   public void handleInput() {
      ChatMenu chat = ChatMenu.getInstance();
      // while a chat line is typed, the soft keys send it or delete its last letter
      if (chat.chatActive && chat.chatLog == this) {
         if (GameCanvas.keyPressed[12]) {
            chat.chatButton.action.perform();
         } else if (GameCanvas.keyPressed[13]) {
            chat.deleteButton.action.perform();
         }
         // Returning here keeps the screen's normal input from also reacting to the soft keys
         // while typing.
         return;
      }
      super.handleInput();
   }

   public static void drawTitleBanner(Graphics g, String text, int w, int h) {
      // Centres a w by h box on the screen. For example, with centerX 88, centerY 104, w 100 and h
      // 80, x is 38 and y is 64. A title width of 40 gives a 60-wide frame starting at x 58, and
      // the panel starts at y 79 with height 68, under the 17-high frame.
      int x = GameCanvas.centerX - w / 2;
      int y = GameCanvas.centerY - h / 2;
      // Translation and clip are reset so the banner is placed in screen coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int titleWidth = TextRenderer.font.stringWidth(text) + 20;
      TextBox2.drawFrame(g, x + w / 2 - titleWidth / 2, y, titleWidth, 17, TextBox2.palette[1], TextBox2.accentColors[1], 1, 0);
      TextRenderer.drawText(g, text, x + w / 2, y + 2, 3801118, 1);
      TextBox2.drawPanel(g, x, y + 15, w, h - 12);
   }

   public void paint(Graphics g) {
      // Translation and clip are reset so painting starts from the screen origin, whatever was
      // drawn before.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      super.paint(g);
      this.paintChat(g);
   }

   /** The chat line being typed, with its soft keys. */
   final void paintChat(Graphics g) {
      ChatMenu chat = ChatMenu.getInstance();
      if (chat.chatActive && chat.chatLog == this) {
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         chat.input.paint(g);
         // The clip is reset after the input is drawn so the soft keys can use the whole screen.
         g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
         TextBox2.drawSoftKeys(g, chat.chatButton, null, chat.deleteButton);
      }
   }

   public void setSeat(GameItem p, int pos) {
      // An out-of-range pos stores nothing, but p's flags below are still cleared.
      if (pos >= 0 && pos < this.maxSeats) {
         this.seats[pos] = p;
         if (p.id == MainMidlet.m_myPlayerInfo.id) {
            // The local player anchors at 0,0; others sit 40 pixels from the right edge at y 17.
            this.seatViews[pos] = new ScreenPosition(0, 0, 4);
         } else {
            this.seatViews[pos] = new ScreenPosition(GameCanvas.screenWidth - 40, 17, 8);
         }
      }

      p.isActive = false;
      p.isHighlighted = false;
   }

   public void initTable(byte roomId, byte tableId, Vector playerList, int hostId, int betAmount, String roomName, String tableName) {
      super.onShow();
      this.started = false;
      this.ready = false;
      this.readyItem.text = "Sẵn sàng";
      int count = playerList.size();

      // playerList must hold at most maxSeats entries, or seats[i] runs past the array.
      for(int i = 0; i < count; ++i) {
         this.seats[i] = (GameItem)playerList.elementAt(i);
         if (this.seats[i].id == hostId) {
            this.seats[i].isHighlighted = true;
         }

         if (this.seats[i].id == MainMidlet.m_myPlayerInfo.id) {
            this.seatViews[i] = new ScreenPosition(0, 17, 4);
            this.mySeatIndex = i;
         } else {
            this.seatViews[i] = new ScreenPosition(GameCanvas.screenWidth - 40, 17, 8);
         }
      }

      this.roomId = roomId;
      this.tableId = tableId;
      this.currentBet = betAmount;
      this.tableTitle = roomName + "-" + tableName;
      // started was cleared above, so this always re-highlights the host and sets the soft keys.
      this.updateOwnerState(hostId);
      System.gc();
   }

   public final void onShow() {
      super.onShow();
      // On screens wider than 160 pixels the title box is 40 pixels narrower than the screen.
      if (GameCanvas.screenWidth > 160) {
         TextBox2.getInstance().setContent(this.tableTitle, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight, 1);
      } else {
         TextBox2.getInstance().setContent(this.tableTitle, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
      }
   }

   public final void resetReady() {
      // Every seat must be non-null here, since each one is dereferenced.
      for(int i = 0; i < this.maxSeats; ++i) {
         this.seats[i].isActive = false;
      }

      this.readyItem.text = "Sẵn sàng";
      this.ready = false;
   }

   public void removePlayer(int id) {
      GameItem seat;
      if ((seat = this.findSeat(id)) != null) {
         // The local player's own seat is never vacated.
         if (seat.id == MainMidlet.m_myPlayerInfo.id) {
            return;
         }

         // -1 marks the seat empty; receiveChat ignores seats with this id.
         seat.id = -1;
         seat.label = "";
         seat.isActive = false;
         seat.isHighlighted = false;
      }

   }

   public final void setBet(int betAmount) {
      this.currentBet = betAmount;
      // Any bet change clears every ready flag, so players must ready again.
      this.resetReady();
      if (this.hostId != MainMidlet.m_myPlayerInfo.id) {
         GameCanvas.showMessage(new StringBuffer().append("Chủ bàn đã đặt lại mức cược là:").append(betAmount).toString());
      }

   }

   private GameItem findSeat(int id) {
      // Same search as getSeatById, but bounded by maxSeats.
      for(int i = 0; i < this.maxSeats; ++i) {
         if (this.seats[i].id == id) {
            return this.seats[i];
         }
      }

      return null;
   }

   public final void resetAfterGame() {
      this.ready = false;
      this.started = false;
      MainMidlet.m_myPlayerInfo.isActive = false;
      // started is false by now, so this restores the host highlight and the waiting-room soft
      // keys.
      this.updateOwnerState(this.hostId);
      this.readyItem.text = "Sẵn sàng";
   }

   public final void setStarted() {
      this.started = true;
      // Only the right key changes; leftCommand keeps its previous button.
      this.rightCommand = this.menuItem;
   }

   public final void updateOwnerState(int ownerId) {
      // hostId is stored even during a game, so resetAfterGame later applies the latest owner.
      this.hostId = ownerId;
      if (!this.started) {
         for(int i = 0; i < this.seats.length; ++i) {
            if (this.seats[i] != null) {
               this.seats[i].isHighlighted = false;
            }
         }

         GameItem owner;
         if ((owner = this.findSeat(this.hostId)) != null) {
            owner.isActive = true;
            owner.isHighlighted = true;
         }

         // the table owner gets the start command, everyone else the ready toggle
         if (this.hostId == MainMidlet.m_myPlayerInfo.id) {
            this.rightCommand = this.hostMenuItem;
            this.leftCommand = this.startItem;
         } else {
            this.rightCommand = this.menuItem;
            this.leftCommand = this.readyItem;
         }
      }

   }

   public final void setReady(int id, boolean isReady) {
      GameItem seat;
      if ((seat = this.findSeat(id)) != null) {
         seat.isActive = isReady;
         // Only the local player's change updates ready, closes the dialog and flips the label;
         // other seats just get isActive.
         if (seat.id == MainMidlet.m_myPlayerInfo.id) {
            this.ready = isReady;
            GameCanvas.closeDialog();
            if (this.ready) {
               this.readyItem.text = "Ko sẵn sàng";
            } else {
               this.readyItem.text = "Sẵn sàng";
            }
         }
      }

   }

   public void showSeatMessage(int playerId, int amount, String status) {
      int seatIndex = indexOfSeatById(playerId);
      GameItem seat = getSeatById(playerId);
      // Bubbles need a seated index, but the pending gains below are applied whether or not a seat
      // was found.
      if (seatIndex != -1)
         if (this.showNames) {
            // With showNames set, bubbles appear only when the player is the local player and the
            // id is 0.
            if (playerId == MainMidlet.m_myPlayerInfo.id && playerId == 0) {
               new TextBubble().start(status, this.seatViews[seatIndex].x, this.seatViews[seatIndex].y, 16776960, 0);
               // The amount shows as a second bubble 10 pixels lower; for example, amount 50 gives
               // "50".
               new TextBubble().start((new StringBuffer()).append("").append(amount).toString(), this.seatViews[seatIndex].x, this.seatViews[seatIndex].y + 10, 16776960, 0);
            }
         } else {
            new TextBubble().start(status, this.seatViews[seatIndex].x, this.seatViews[seatIndex].y, 16776960, 0);
            new TextBubble().start((new StringBuffer()).append("").append(amount).toString(), this.seatViews[seatIndex].x, this.seatViews[seatIndex].y + 10, 16776960, 0);
         }

      if (playerId == MainMidlet.m_myPlayerInfo.id) {
         // The local player's info and the seat object each receive the amount as a pending MCOIN
         // gain.
         MainMidlet.m_myPlayerInfo.addPendingGain(amount, GameItem.CURRENCY_MCOIN);
      }

      if (seat != null) {
         seat.addPendingGain(amount, GameItem.CURRENCY_MCOIN);
      }

   }

   /** The chat line typed in ChatMenu. */
   public void submit(String content) {
      // Whitespace-only input is dropped; anything else is sent and shown locally at once.
      if (!content.trim().equals("")) {
         PacketSender.getInstance().sendTableChat(this.roomId, this.tableId, content);
         this.receiveChat(MainMidlet.m_myPlayerInfo.id, content);
      }

   }

   public void receiveChat(int playerId, String message) {
      GameItem seat;
      // Ids with no seat, and vacated seats, are ignored.
      if ((seat = this.getSeatById(playerId)) != null && seat.id != -1) {
         seat.setTooltip(message);
         this.chatTimer = 0;
         // During play the message also becomes chatLine, prefixed with the sender's label.
         if (this.started) {
            this.chatLine = (new StringBuffer()).append(seat.label).append(": ").append(message).toString();
            this.chatTimer = 0;
         } else {
            seat.setTooltip(message);
         }
      }

   }

   static void leaveTable(GameTable t) {
      // After the leave request, it shows a wait message and asks for the table list of the same
      // room.
      PacketSender.getInstance().sendLeaveTable(t.roomId, t.tableId);
      GameCanvas.showWaiting("Xin chờ");
      PacketSender.getInstance().requestTables(t.roomId);
   }
}
