package unnamed;

/** "Đóng" on the friend search form. */
final class ReloadAction2 implements Action {
    private final FriendSearchScreen screen;

    ReloadAction2(FriendSearchScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        new CloseFriendSearchAction(this.screen).perform();
    }
}
