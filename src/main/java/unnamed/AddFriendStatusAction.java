/*
 * Applies one add-friend status choice. It sends the profile fields with the panel item's label to
 * the server, saves the status under a fixed key, copies it into the panel item and refreshes the
 * panel so the new state shows.
 */
package unnamed;

final class AddFriendStatusAction implements Action {
   private final String suffix;
   private final String subtitle;
   private final String description;
   private final int tick;
   private final int status;
   private final AddFriendCommand owner;

   AddFriendStatusAction(AddFriendCommand owner, String suffix, String subtitle, String description, int tick, int status) {
      this.owner = owner;
      this.suffix = suffix;
      this.subtitle = subtitle;
      this.description = description;
      this.tick = tick;
      this.status = status;
   }

   public final void perform() {
      PacketSender.getInstance().sendProfile(this.owner.panel.item.label, this.suffix, this.subtitle, this.description, this.tick);
      // The status is saved under "addFriendStatus" and also set on the item below, so both hold
      // the same value.
      RandomUtil.saveInt("addFriendStatus", this.status);
      this.owner.panel.item.addFriendStatus = this.status;
      this.owner.panel.refresh();
   }
}
