/*
 * Singleton holding the chat input field, the chatActive flag that BoardScreen reads to block
 * placing marks, and the close, send and delete buttons.
 */
package unnamed;

import main.GameCanvas;

public final class ChatMenu
{
    private static ChatMenu instance;
    public MenuItem input;
    public boolean chatActive = false;
    ChatLog chatLog;
    long lastSendTime;
    public Button closeButton = new Button("\u0110\u00f3ng", new ClearTextCommand(this));
    public Button chatButton = new Button("Chat", new ThrottledSendAction(this));
    public Button deleteButton = new Button("X\u00f3a", new ClearInputAction(this));

    public static ChatMenu getInstance() {
        if (instance == null) {
            instance = new ChatMenu();
        }
        return instance;
    }

    /**
     * The focused input spans the full width, 22 pixels above the soft-key bar, one line tall plus
     * 2.
     */
    protected ChatMenu() {
        this.input = new MenuItem();
        this.input.x = 0;
        this.input.y = GameCanvas.screenHeight - GameCanvas.softKeyHeight;
        this.input.y -= 22;
        this.input.width = GameCanvas.screenWidth;
        this.input.height = BaseScreen.lineHeight + 2;
        this.input.focused = true;
        this.input.setBlinkPeriod(40);
    }
}
