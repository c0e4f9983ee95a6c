package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ApplyPlayerInfoAction implements Action {
   private final short gainA;
   private final short gainB;
   private final int level;
   private final short exp;
   private final FarmScreen owner;

   ApplyPlayerInfoAction(FarmScreen owner, short gainA, short gainB, int level, short exp) {
      this.owner = owner;
      this.gainA = gainA;
      this.gainB = gainB;
      this.level = level;
      this.exp = exp;
   }

   public final void perform() {
      GameCanvas.closeDialog();
      MainMidlet.m_myPlayerInfo.addPendingGain(this.gainA, 0);
      MainMidlet.m_myPlayerInfo.addPendingGain(this.gainB, 1);
      if (MainMidlet.m_myPlayerInfo.setLevel(this.level)) {
         FarmScreen.notifyLevelUp();
      }

      MainMidlet.m_myPlayerInfo.addExperience(this.exp);
   }
}
