/*
 * Applies a stored reward once its dialog is confirmed: closes the dialog, queues gold and xu as
 * pending gains on the local player, then sets the level and adds experience.
 */
package unnamed;

import main.GameCanvas;
import main.MainMidlet;

final class ApplyPlayerInfoAction implements Action {
   private final short gold;
   private final short xu;
   private final int level;
   private final short exp;
   private final FarmScreen owner;

   ApplyPlayerInfoAction(FarmScreen owner, short gold, short xu, int level, short exp) {
      this.owner = owner;
      this.gold = gold;
      this.xu = xu;
      this.level = level;
      this.exp = exp;
   }

   public final void perform() {
      GameCanvas.closeDialog();
      MainMidlet.m_myPlayerInfo.addPendingGain(this.gold, GameItem.CURRENCY_GOLD);
      MainMidlet.m_myPlayerInfo.addPendingGain(this.xu, GameItem.CURRENCY_XU);
      // When setLevel returns true, FarmScreen is told about a level-up.
      if (MainMidlet.m_myPlayerInfo.setLevel(this.level)) {
         FarmScreen.notifyLevelUp();
      }

      // Experience is added after the new level is set.
      MainMidlet.m_myPlayerInfo.addExperience(this.exp);
   }
}
