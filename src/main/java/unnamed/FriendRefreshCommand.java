/*
 * Calls deleteAll on the GameData singleton; the login screen argument is ignored.
 */
package unnamed;

final class FriendRefreshCommand implements Action {
    FriendRefreshCommand(LoginScreen loginScreen) {
    }

    public final void perform() {
        GameData.getInstance().deleteAll();
    }
}
