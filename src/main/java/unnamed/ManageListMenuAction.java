/*
 * Opens a popup with four buttons (delete, view info, search and close), each action built with
 * this object as owner, shown with argument 0.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ManageListMenuAction implements Action {
   ManageListMenuAction(FarmScreen farm) {
   }

   public final void perform() {
      Vector items = new Vector();
      items.addElement(new Button("Xóa", new DeleteItemAction(this)));
      items.addElement(new Button("Xem thông tin", new ViewInfoAction(this)));
      items.addElement(new Button("Tìm kiếm", new FriendSearchCommand(this)));
      items.addElement(new Button("Đóng", new CloseMenuAction(this)));
      GameCanvas.popupMenu.show(items, 0);
   }
}
