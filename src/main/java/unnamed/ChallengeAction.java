/*
 * Visits the selected player's farm. For a selection other than the local player, it resets the
 * inventory screen, shows a wait message, requests that farm, records the selection as partner and
 * puts the home command on the right soft key.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ChallengeAction implements Action {
   private final FarmScreen farm;

   ChallengeAction(FarmScreen farm) {
      this.farm = farm;
   }

   public final void perform() {
      GameItem selected;
      if ((selected = (GameItem)InventoryScreen.getInstance().getSelectedItem()) != null) {
         if (selected.id != MainMidlet.m_myPlayerInfo.id) {
            // selected was read before this reset, so the reference is still usable below.
            InventoryScreen.getInstance().reset();
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().requestFarm(selected.id);
            FarmScreen.getInstance().partner = selected;
            this.farm.rightCommand = this.farm.homeCommand;
         }
      } else {
         GameCanvas.showMessage("Không có bạn bè");
      }

   }
}
