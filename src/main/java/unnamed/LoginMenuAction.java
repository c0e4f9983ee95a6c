/*
 * Builds the login screen's popup menu of seven entries. Each Button wraps an action that is
 * handed the LoginScreen, so the chosen entry can act on its fields and mode.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The login screen's menu.
 */
final class LoginMenuAction implements Action {
    /**
     * Passed on to the action of each menu entry.
     */
    private final LoginScreen screen;

    LoginMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();
        items.addElement(new Button("Đăng nhập", new ConfirmLeftAction(this.screen)));
        items.addElement(new Button("Đăng ký", new ConfirmRightAction(this.screen)));
        items.addElement(new Button("Cập nhật", new UpdatePromptCommand(this.screen)));
        items.addElement(new Button("Diễn đàn", new ForumPromptAction(this.screen)));
        items.addElement(new Button("Phiên bản", new VersionCommand(this.screen)));
        items.addElement(new Button("Xóa dữ liệu", new FriendRefreshCommand(this.screen)));
        items.addElement(new Button("Thoát", new ExitConfirmCommand(this.screen)));
        GameCanvas.popupMenu.show(items, 1);
    }
}
