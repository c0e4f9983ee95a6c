/*
 * Sends a kick request for its seat slot, using the room and table ids of the host menu's table.
 */
package unnamed;

final class AttackAction implements Action {
   private final int slot;
   private final AttackSlotMenu owner;

   AttackAction(AttackSlotMenu owner, int slot) {
      this.owner = owner;
      this.slot = slot;
   }

   public final void perform() {
      PacketSender.getInstance().sendKick(this.owner.hostMenu.table.roomId, this.owner.hostMenu.table.tableId, this.slot);
   }
}
