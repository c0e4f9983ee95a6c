package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Thuc hien hanh dong mo hop menu chon tao mat khau, thay doi mat khau, lay lai mat khau cho kho
final class ShopPasswordMenu implements Action {

    ShopPasswordMenu(PasswordFormScreen screen) {
        this.screen = screen;
    }

    /**
     * Lists the three password actions and then the screen's shared close button. The order here
     * is the order the entries appear on screen.
     */
    public final void perform() {

        Vector menuItems = new Vector();

        menuItems.addElement(new Button("Tạo mật khẩu cho kho", new SendTypeOneAction(this)));

        menuItems.addElement(new Button("Đặt lại mật khẩu kho", new SendTypeThreeAction(this)));

        menuItems.addElement(new Button("Quên mật khẩu", new ShowSecondTabAction(this)));

        // Reuses the screen's existing close button instead of creating a new one.
        menuItems.addElement(screen.closeButton);

        GameCanvas.popupMenu.show(menuItems, 0);
    }


    private final PasswordFormScreen screen;

}
