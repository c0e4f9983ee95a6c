/*
 * Cancels gifting by calling the gift screen's onExit; nothing is sent.
 */
package unnamed;

final class ItemGiftCancelCommand implements Action {
  private final GiftFriendScreen screen;

  ItemGiftCancelCommand(final GiftFriendScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void perform() {
    this.screen.onExit();
  }
}
