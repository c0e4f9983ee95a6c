/*
 * Opens a three-entry popup for another player: visit home, add friend and view info. The last
 * label is shortened on screens 160 pixels wide or narrower.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PlayerMenuAction implements Action, PlayerActionMenu {
   PlayerMenuAction(FarmScreen farm) {
   }

   public final void perform() {
      Vector items = new Vector();
      items.addElement(new Button("Thăm nhà", new ConfirmCropTask(this)));
      items.addElement(new Button("Kết bạn", new FriendInviteCommand(this)));
      items.addElement(new Button(GameCanvas.screenWidth > 160 ? "Xem thông tin" : "Xem", new ShowInfoCommand(this)));
      GameCanvas.popupMenu.show(items, 1);
   }
}
