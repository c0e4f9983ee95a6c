/*
 * Sends a friend invite to the item selected in InventoryScreen. It refuses the player's own id
 * and anyone already in GameData's friendList, which Vector.contains matches through GameItem's
 * equals. Each outcome is reported with a message.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class FriendInviteCommand implements Action {

    FriendInviteCommand(PlayerActionMenu playerActionMenu) {
    }

    @Override
    public final void perform() {
        GameItem item = (GameItem) InventoryScreen.getInstance()
                .getSelectedItem();
        // Ids are compared, so selecting your own entry stops before any packet is sent.
        if (item.id == MainMidlet.m_myPlayerInfo.id) {
            GameCanvas.showMessage("Không thể thêm bạn");
            return;
        }
        // friendList may be null, so the null check must come before contains.
        if (GameData.getInstance().friendList != null
                && GameData.getInstance().friendList.contains(item)) {
            GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
            return;
        }
        PacketSender.getInstance().sendFriendInvite(item.id);
        GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời kết bạn đến ")
                .append(item.label).toString());
    }
}
