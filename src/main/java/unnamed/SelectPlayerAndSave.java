package unnamed;

import main.MainMidlet;
import main.GameCanvas;

final class SelectPlayerAndSave implements Action {
   private final UiElement element;

   SelectPlayerAndSave(FarmScreen screen, UiElement element) {
      this.element = element;
   }

   /**
    * The element must be an ItemSlot, otherwise the cast throws. The id is stored first, because
    * the packet sent next reads it.
    */
   public final void perform() {
      MainMidlet.m_myPlayerInfo.selectedItemId = ((ItemSlot)this.element).id;
      PacketSender.getInstance().sendByteInt(MainMidlet.m_myPlayerInfo.plotIndex, MainMidlet.m_myPlayerInfo.selectedItemId);
      MainMidlet.m_myPlayerInfo.placeItem(MainMidlet.m_myPlayerInfo.slotIndex, MainMidlet.m_myPlayerInfo.slotX, MainMidlet.m_myPlayerInfo.slotY);
      GameCanvas.closeDialog();
   }
}
