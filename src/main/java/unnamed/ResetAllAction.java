package unnamed;

/**
 * Empties the three caches and then nulls them before the main menu is shown again.
 */
final class ResetAllAction implements Action {
    ResetAllAction(GameCallbackHost host) {
    }

    public final void perform() {
        GameData.clearVector(GameData.getInstance().pendingTrades);
        GameData.clearVector(GameData.getInstance().shopCache);
        GameData.clearVector(GameData.getInstance().hintCache);
        GameData.getInstance().pendingTrades = null;
        GameData.getInstance().shopCache = null;
        GameData.getInstance().hintCache = null;
        MainMenuScreen.getInstance().onShow();
    }
}
