/*
 * Sends a friend invite for the player selected in the inventory screen. It refuses when the
 * selection is the local player or is already in the friend list, and reports each outcome with a
 * message.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class AddFriendAction implements Action {
   AddFriendAction(FarmScreen farm) {
   }

   public final void perform() {
      GameItem selected;
      if ((selected = (GameItem)InventoryScreen.getInstance().getSelectedItem()).id == MainMidlet.m_myPlayerInfo.id) {
         GameCanvas.showMessage("Không thể thêm bạn");
      } else {
         // A null friend list counts as empty, so the invite is sent.
         if (GameData.getInstance().friendList != null && GameData.getInstance().friendList.contains(selected)) {
            GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
            return;
         }

         PacketSender.getInstance().sendFriendInvite(selected.id);
         GameCanvas.showMessage((new StringBuffer()).append("Đã gửi lời mời kết bạn đến ").append(selected.label).toString());
      }

   }
}
