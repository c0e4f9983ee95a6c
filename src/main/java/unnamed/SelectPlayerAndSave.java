/*
 * Takes the chosen ItemSlot's id as the player's icon, sends its kind and the new icon id to the
 * server, redraws the status panel with the player's stored graphics and position, then closes the
 * dialog.
 */
package unnamed;

import main.MainMidlet;
import main.GameCanvas;

final class SelectPlayerAndSave implements Action {
   private final UiElement element;

   SelectPlayerAndSave(FarmScreen screen, UiElement element) {
      this.element = element;
   }

   public final void perform() {
      // The element must be an ItemSlot; any other UiElement fails this cast.
      MainMidlet.m_myPlayerInfo.iconId = ((ItemSlot)this.element).id;
      PacketSender.getInstance().sendExchange(((ItemSlot)this.element).kind, MainMidlet.m_myPlayerInfo.iconId);
      MainMidlet.m_myPlayerInfo.drawStatusPanel(MainMidlet.m_myPlayerInfo.graphics, MainMidlet.m_myPlayerInfo.drawX, MainMidlet.m_myPlayerInfo.drawY);
      GameCanvas.closeDialog();
   }
}
