package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.MainMidlet;

/**
 * Private messages, one tab per player, shown over the screen that opened them. Each entry holds
 * the player's id as key, the name as label and the last message as text.
 */
public class MessageList extends BaseScreen implements ChatLog {
    private static MessageList instance;
    /**
     * Entries are ScrollingTextItem2, one per player id.
     */
    public Vector messages = new Vector();
    public int selectedTab;
    private Button closeButton = new Button("Đóng", new SessionCloseCommand(this));
    private Button deleteButton = new Button("Xóa", new DeleteMessageAction(this));
    /** On a tab with a friend invitation: take it, and a menu that refuses it or closes. */
    Button acceptButton;
    Button menuButton;

    public static MessageList getInstance() {
        if (instance == null) {
            instance = new PetManager();
        }
        return instance;
    }

    MessageList() {
        this.rightCommand = new Button("Đóng", new SessionCloseCommand(this));
    }

    /** Adds the message to the player's tab, making the tab when there is none. */
    public final void add(int playerId, String name, String text) {
        ScrollingTextItem2 entry = null;
        // If two entries share a key, the last match wins; this method makes at most one per id.
        for (int i = 0; i < this.messages.size(); i++) {
            ScrollingTextItem2 item = (ScrollingTextItem2) this.messages.elementAt(i);
            if (item.key == playerId) {
                entry = item;
            }
        }
        if (entry == null) {
            entry = new ScrollingTextItem2();
            entry.key = playerId;
            this.messages.addElement(entry);
        }
        // Name and text are replaced each time, so a tab holds only the last message.
        entry.label = name;
        entry.text = text;
        // The tab written to becomes the current one.
        this.selectedTab = this.messages.indexOf(entry);
    }

    /** A message from a player, with the time it was sent, goes to the player's tab. */
    public final void addMessage(int playerId, String name, String text, String time) {
        // An empty time adds nothing to the text.
        add(playerId, name, time.length() > 0 ? new StringBuffer(text).append(" (").append(time).append(')').toString() : text);
        // Redrawn only while this list is on screen, over the same parent.
        if (GameCanvas.currentScreen == this) {
            show(this.parent);
        }
    }

    /** A friend invitation: the greeting goes to the inviter's tab, which then offers to accept. */
    public final void addReceived(int playerId, String name, String text, String time) {
        addMessage(playerId, name, text, time);
        // Relies on add having made the inviter's tab current.
        getItem(this.selectedTab).invited = true;
    }

    /** A login finds the inbox as new: the system tab only and nothing unread. */
    public final void clear() {
        this.messages.removeAllElements();
        // After the list is emptied, the system tab with id -9999 is the only entry; its text is
        // empty.
        addMessage(-9999, "Admin", "", "");
        FarmScreen.messageCount = 0;
    }

    public final ScrollingTextItem2 findPlayer(int playerId) {
        for (int i = 0; i < this.messages.size(); i++) {
            if (getItem(i).key == playerId) {
                return getItem(i);
            }
        }
        return null;
    }

    /** Typed keys go to the chat line; the line is then sent to the player of the current tab. */
    public final void handleKey(int keyCode) {
        ChatMenu chat = ChatMenu.getInstance();
        chat.input.handleKey(keyCode);
        // The chat line goes active only once something is typed and a tab exists.
        if (!chat.input.getText().equals("") && this.messages.size() > 0) {
            chat.chatLog = this;
            chat.chatActive = true;
        }
    }

    public final void submit(String content) {
        // Blank lines are not sent; the tab then shows the line under the player's own name.
        if (!content.trim().equals("") && this.messages.size() > 0) {
            ScrollingTextItem2 entry = getItem(this.selectedTab);
            PacketSender.getInstance().sendMessage(entry.key, content);
            entry.text = new StringBuffer(MainMidlet.m_myPlayerInfo.label).append(": ").append(content).toString();
        }
    }

    /** While a line is typed the chat keys stand in for the tab's own keys. */
    private void updateKeys() {
        ChatMenu chat = ChatMenu.getInstance();
        if (chat.chatActive && chat.chatLog == this) {
            this.leftCommand = chat.chatButton;
            this.centerCommand = chat.deleteButton;
            this.rightCommand = chat.closeButton;
        } else {
            // With no tabs invited is false, so the keys are Xóa and Đóng.
            ScrollingTextItem2 entry = this.messages.size() > 0 ? getItem(this.selectedTab) : null;
            boolean invited = entry != null && entry.invited;
            this.leftCommand = this.deleteButton;
            this.centerCommand = invited ? this.acceptButton : null;
            this.rightCommand = invited ? this.menuButton : this.closeButton;
        }
    }

    public final ScrollingTextItem2 getItem(int index) {
        return (ScrollingTextItem2) this.messages.elementAt(index);
    }

    /** Shows the current tab over the given screen. */
    public final void show(BaseScreen under) {
        if (under != this) {
            this.parent = under;
        }
        // With no tabs nothing is shown, though parent has been set.
        if (this.messages.size() == 0) {
            return;
        }
        // Keeps the current tab in range after tabs were removed.
        if (this.selectedTab >= this.messages.size()) {
            this.selectedTab = this.messages.size() - 1;
        }
        TextBox2.getInstance().setContent(getItem(this.selectedTab).label, "", GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 40, this.messages.size());
        TextBox2.getInstance().updateSelection(getItem(this.selectedTab).label, this.selectedTab);
        onShow();
    }

    /** Shows the newest tab. */
    public final void select(BaseScreen under) {
        // With no messages this is -1, and show returns before using it.
        this.selectedTab = this.messages.size() - 1;
        show(under);
    }

    public final void open(ScrollingTextItem2 entry) {
        int index = this.messages.indexOf(entry);
        // An entry not in the list is ignored.
        if (index >= 0) {
            this.selectedTab = index;
            show(this.parent);
        }
    }

    public final void update() {
        if (this.parent != null) {
            this.parent.update();
        }
    }

    public final void handleInput() {
        // '*' ends the quick chat
        if (GameCanvas.keyPressed[10]) {
            GameCanvas.keyPressed[10] = false;
            onExit();
            return;
        }
        updateKeys();
        int count = this.messages.size();
        if (count > 0 && (GameCanvas.keyPressed[4] || GameCanvas.keyPressed[6])) {
            // Adding count - 1 steps back by one; both ways wrap.
            this.selectedTab = (this.selectedTab + (GameCanvas.keyPressed[4] ? count - 1 : 1)) % count;
            TextBox2.getInstance().updateSelection(getItem(this.selectedTab).label, this.selectedTab);
            GameCanvas.clearKeys();
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        if (this.parent != null) {
            this.parent.paint(g);
        }
        // the tabs are drawn only while the chosen one is there: a deleted last tab leaves none
        if (TextBox2.getInstance().selectedIndex < this.messages.size()) {
            TextBox2.getInstance().drawChatTabs(g);
        }
        ChatMenu.getInstance().input.paint(g);
        super.paint(g);
    }
}
