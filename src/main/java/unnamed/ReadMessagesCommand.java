/*
 * Farm menu message entry with the same steps as the lobby one: it shows any messages, zeroes
 * BaseScreen.x, and empties both chat lists only when neither is empty.
 */
package unnamed;

import main.GameCanvas;

final class ReadMessagesCommand implements Action {
    ReadMessagesCommand(ShowMainMenuCommand showMainMenuCommand) {
    }

    @Override
    public final void perform() {
        if (MessageList.getInstance().messages.size() > 0) {
            MessageList.getInstance().show(GameCanvas.currentScreen);
            BaseScreen.x = 0;
            if (FarmScreen.chatNames.size() == 0 || FarmScreen.chatMessages.size() == 0) return;
            FarmScreen.chatNames.removeAllElements();
            FarmScreen.chatMessages.removeAllElements();
            return;
        }
        GameCanvas.showMessage("Không có tin nhắn đến");
    }
}
