package unnamed;

import main.GameCanvas;

/**
 * Shared chat state; chatActive blocks the board screen's fire key from placing a mark.
 */
public final class ChatMenu
{
    private static ChatMenu instance;
    public MenuItem list;
    public boolean chatActive = false;
    ChatLog chatLog;
    long lastUpdate;
    public Button closeButton = new Button("\u0110\u00f3ng", new ClearTextCommand(this));
    public Button chatButton = new Button("Chat", new ThrottledSendAction(this));
    public Button deleteButton = new Button("X\u00f3a", new ClearInputAction(this));

    public static ChatMenu getInstance() {
        if (instance == null) {
            instance = new ChatMenu();
        }
        return instance;
    }

    protected ChatMenu() {
        this.list = new MenuItem();
        this.list.x = 0;
        // The input line sits 22 pixels above the bottom margin across the full width.
        this.list.y = GameCanvas.screenHeight - GameCanvas.softKeyHeight;
        this.list.y -= 22;
        this.list.width = GameCanvas.screenWidth;
        this.list.height = BaseScreen.lineHeight + 2;
        this.list.focused = true;
        this.list.setSpeed(40);
    }
}
