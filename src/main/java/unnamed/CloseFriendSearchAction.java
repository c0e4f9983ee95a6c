/*
 * Action that closes the friend search screen by calling its onExit when performed.
 */
package unnamed;

// Dong man hinh tim ban
final class CloseFriendSearchAction implements Action {

    private final FriendSearchScreen screen;

    CloseFriendSearchAction(FriendSearchScreen f) {
        this.screen = f;
    }

    public final void perform() {
        screen.onExit();
    }

}
