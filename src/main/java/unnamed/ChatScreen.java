package unnamed;

import main.GameCanvas;

/**
 * A player's message to everyone, shown as a notice with its title line.
 */
final class ChatScreen {
    private static ChatScreen instance;

    static ChatScreen getInstance() {
        if (instance == null) {
            instance = new ChatScreen();
        }
        return instance;
    }

    final void addMessage(String title, String text) {
        // Nothing is kept here; each message goes straight to the shared alerts.
        GameCanvas.alerts.show(title, text);
    }
}
