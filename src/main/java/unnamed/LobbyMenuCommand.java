/*
 * Builds the lobby popup menu from buttons that each wrap the action to run when that entry is
 * chosen, then shows it through the shared popup menu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Builds the nine-entry lobby popup menu.
 */
final class LobbyMenuCommand implements Action {
    private final MainMenuScreen owner;

    LobbyMenuCommand(MainMenuScreen mainMenuScreen) {
        this.owner = mainMenuScreen;
    }

    @Override
    public final void perform() {
        MainMenuScreen screen = this.owner;
        // The order of the addElement calls is the order shown on screen; ten buttons are added.
        Vector vector = new Vector();
        vector.addElement(new Button("Thượng Uyển", new ReconnectZeroAction(screen)));
        // Unlike the others, this entry's action is bound to the farm screen singleton rather than
        // to this lobby screen.
        vector.addElement(new Button("Tao Đàn", new CloseAction(FarmScreen.getInstance())));
        vector.addElement(new Button("Giải Trí", new MainMenuAction(screen)));
        vector.addElement(new Button("Nạp Tiền", new ReconnectAction(screen)));
        vector.addElement(new Button("Đổi Mcoin", new ReloadGameAction(screen)));
        vector.addElement(new Button("Cá Nhân", new ResetGameAction2(screen)));
        vector.addElement(new Button("Tin nhắn", new ReadLobbyMessagesCommand(screen)));
        vector.addElement(new Button("Diễn đàn", new OpenForumCommand(screen)));
        vector.addElement(new Button("Giới thiệu", new ShowAboutCommand(screen)));
        vector.addElement(new Button("Vườn mới", new ReconnectLevelOneAction(screen)));
        // The second argument, 0, matches what the farm screen's main menu passes; the farm action
        // menu passes 1.
        GameCanvas.popupMenu.show(vector, 0);
    }
}
