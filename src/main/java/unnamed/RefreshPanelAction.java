package unnamed;

// Mo man hinh nhap mat khau voi kieu 1
final class RefreshPanelAction implements Action {

    RefreshPanelAction(ServerMessageHandler context) {
    }

    public final void perform() {
        // Opens the password form in mode 1, with the farm screen passed as the screen it belongs
        // to.
        PasswordFormScreen.getInstance().setup(1, FarmScreen.getInstance());
    }

}
