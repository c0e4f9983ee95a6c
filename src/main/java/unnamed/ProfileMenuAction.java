/*
 * Opens a seven-entry popup. The first entry runs OpenItemAction, the next five run state-switch
 * actions (four, one, two, zero and waiting, in that order), and the last closes the menu; all
 * actions keep this object as owner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ProfileMenuAction implements Action {
   final FarmScreen farm;

   ProfileMenuAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void perform() {
      Vector items = new Vector();
      items.addElement(new Button("Vị trí của tôi", new OpenItemAction(this)));
      // This label comes from GameImages.rankTitle rather than a literal.
      items.addElement(new Button(GameImages.rankTitle, new StateSwitchToFour(this)));
      items.addElement(new Button("Địa chủ", new StateSwitchToOne(this)));
      items.addElement(new Button("Đại gia", new StateSwitchToTwo(this)));
      items.addElement(new Button("Cấp độ", new StateSwitchToZero(this)));
      items.addElement(new Button("Cao thủ đại nội", new StateSwitchToWaiting(this)));
      items.addElement(new Button("Đóng", new ClearSelectionAction2(this)));
      GameCanvas.popupMenu.show(items, 0);
   }
}
