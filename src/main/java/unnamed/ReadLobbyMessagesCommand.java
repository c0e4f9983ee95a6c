/*
 * Lobby message entry. If the message list has entries, it is shown over the current screen and
 * BaseScreen.x is set to 0; otherwise a no-messages notice appears.
 */
package unnamed;

import main.GameCanvas;

final class ReadLobbyMessagesCommand
implements Action {
    ReadLobbyMessagesCommand(MainMenuScreen mainMenuScreen) {
    }
    public final void perform() {
        if (MessageList.getInstance().messages.size() > 0) {
            MessageList.getInstance().show(GameCanvas.currentScreen);
            BaseScreen.x = 0;
            // The instance call has no visible effect beyond creating the screen; the lists are
            // static.
            FarmScreen.getInstance();
            // The farm screen's chat lists are cleared only when both hold entries; if either is
            // empty, both are kept.
            if (FarmScreen.chatNames.size() == 0) return;
            if (FarmScreen.chatMessages.size() == 0) return;
            FarmScreen.chatNames.removeAllElements();
            FarmScreen.chatMessages.removeAllElements();
            return;
        }
        GameCanvas.showMessage("Không có tin nhắn đến");
    }
}
