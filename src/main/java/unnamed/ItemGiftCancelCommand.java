package unnamed;

/**
 * Hides the gift screen without sending.
 */
final class ItemGiftCancelCommand implements Action {
  private final GiftFriendScreen screen;

  ItemGiftCancelCommand(final GiftFriendScreen itemDialog) {
    this.screen = itemDialog;
  }

  @Override
  public final void perform() {
    this.screen.onExit();
  }
}
