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
         if (selected.playerId != MainMidlet.m_myPlayerInfo.playerId) {
            InventoryScreen.getInstance().reset();
            GameCanvas.showWait("Xin chờ");
            PacketSender.getInstance().sendInt(selected.playerId);
            GameCanvas.dialog.target = selected;
            GameCanvas.dialog.pendingCommand = FarmScreen.getHomeCommand(this.farm);
         }
      } else {
         GameCanvas.showMessage("Không có bạn bè");
      }

   }
}
