/*
 * Clears and drops the friend list, journal and search results, then reopens the main menu through
 * onShow.
 */
package unnamed;

final class ResetAllAction implements Action {
    ResetAllAction(GameCallbackHost host) {
    }

    public final void perform() {
        GameData.clearVector(GameData.getInstance().friendList);
        GameData.clearVector(GameData.getInstance().journal);
        GameData.clearVector(GameData.getInstance().searchResults);
        GameData.getInstance().friendList = null;
        GameData.getInstance().journal = null;
        GameData.getInstance().searchResults = null;
        MainMenuScreen.getInstance().onShow();
    }
}
