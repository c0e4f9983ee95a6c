/*
 * Validates the gift form, with the recipient in items[0] and the quantity in items[1]. The checks
 * run in order: not to self, quantity given, numeric, positive, and a kind that can be gifted.
 * Each failure shows a message, clears the quantity field and returns before sending.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ItemGiftCommand implements Action {
  private final GiftFriendScreen screen;

  ItemGiftCommand(final GiftFriendScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void perform() {
    final String recipient = this.screen.items[0].getText().toLowerCase();
    // Names are compared in lower case, so ABC and abc count as the same player.
    if (recipient.compareTo(MainMidlet.m_myPlayerInfo.label.toLowerCase()) == 0) {
      GameCanvas.showMessage("Bạn không thể tặng quà cho chính mình");
      this.screen.items[1].setText("");
      return;
    }
    final String input = this.screen.items[1].getText().trim();
    if (input.equals("")) {
      GameCanvas.showMessage("Mời bạn nhập số lượng cần tặng");
      this.screen.items[1].setText("");
      return;
    }
    if (input.compareTo("") != 0) {
      try {
        // The parsed value is stored on the screen before the range check, so input -5 stays in
        // quantity after being refused below.
        this.screen.quantity = Integer.parseInt(input);
      } catch (Exception ex) {
        GameCanvas.showMessage("Số lượng phải là kiểu số nguyên dương");
        this.screen.items[1].setText("");
        return;
      }
    }
    if (this.screen.quantity <= 0) {
      GameCanvas.showMessage("Số lượng tặng phải là số dương");
      this.screen.items[1].setText("");
      return;
    }
    // Kinds 2 and 6 are refused even when the quantity is valid.
    if (this.screen.itemKind == 2 || this.screen.itemKind == 6) {
      GameCanvas.showMessage("Vật phẩm này không thể tặng");
      this.screen.items[1].setText("");
      return;
    }
    GameCanvas.showWaiting("Xin chờ");
    // Sends recipient, item kind, item id and quantity.
    PacketSender.getInstance().sendGift(this.screen.items[0].getText(),
        this.screen.itemKind, this.screen.itemId,
        this.screen.quantity);
    // The field is cleared and the screen closed right after sending, without waiting for a reply.
    this.screen.items[1].setText("");
    this.screen.onExit();
  }
}
