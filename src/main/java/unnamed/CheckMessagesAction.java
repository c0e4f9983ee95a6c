/*
 * Opens the message list over the current screen when at least one message is held, and zeroes
 * FarmScreen's message count. Otherwise it shows a notice.
 */
package unnamed;

import main.GameCanvas;

final class CheckMessagesAction implements Action {
   CheckMessagesAction(MainMenuAction menuAction) {
   }

   public final void perform() {
      if (MessageList.getInstance().messages.size() > 0) {
         MessageList.getInstance().select(GameCanvas.currentScreen);
         // The returned instance is not used.
         FarmScreen.getInstance();
         FarmScreen.messageCount = 0;
      } else {
         GameCanvas.showMessage("Không có tin nhắn đến");
      }
   }
}
