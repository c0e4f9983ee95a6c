/*
 * Builds and shows the farm screen's main popup of thirteen entries. Each button's action is built
 * with this command, and actions such as OpenShopCommand reach the farm screen through its owner
 * field.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowMainMenuCommand implements Action {
    /**
     * Package-visible because entry actions read it to call back into the farm screen, as
     * OpenShopCommand, OpenFriendsCommand and OpenRankingCommand do.
     */
    final FarmScreen owner;

    ShowMainMenuCommand(FarmScreen farmScreen) {
        this.owner = farmScreen;
    }

    @Override
    public final void perform() {
        Vector vector = new Vector();
        vector.addElement(new Button("Nạp Tiền", new TopUpCommand(this)));
        vector.addElement(new Button("Cửa hàng", new OpenShopCommand(this)));
        vector.addElement(new Button("Kho", new OpenInventoryCommand(this)));
        vector.addElement(new Button("Bạn bè", new OpenFriendsCommand(this)));
        vector.addElement(new Button("Tin nhắn", new ReadMessagesCommand(this)));
        vector.addElement(new Button("Nhiệm vụ", new LoadQuestsCommand(this)));
        vector.addElement(new Button("Nhiệm vụ mỗi ngày", new LoadDailyQuestsCommand(this)));
        vector.addElement(new Button("Đổi Mcoin", new ExchangeMcoinCommand(this)));
        vector.addElement(new Button("Cá Nhân", new OpenProfileCommand(this)));
        vector.addElement(new Button("Nhật kí", new RefreshAction4(this)));
        vector.addElement(new Button("Diễn đàn", new GoToForumAction(this)));
        vector.addElement(new Button("Bảng Xếp Hạng", new OpenRankingCommand(this)));
        vector.addElement(new Button("Thoát", new GameCallbackHost(this)));
        // The Vector order is the on-screen order; the 0 is the same mode the lobby menu passes.
        GameCanvas.popupMenu.show(vector, 0);
    }
}
