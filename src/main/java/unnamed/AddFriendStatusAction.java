package unnamed;

final class AddFriendStatusAction implements Action {
   private final String firstText;
   private final String secondText;
   private final String thirdText;
   private final int kind;
   private final int status;
   private final AddFriendCommand owner;

   AddFriendStatusAction(AddFriendCommand owner, String firstText, String secondText, String thirdText, int kind, int status) {
      this.owner = owner;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.kind = kind;
      this.status = status;
   }

   /**
    * Sends the status to the server, saves it locally and updates the session. The panel is
    * refreshed last so it shows the new value.
    */
   public final void perform() {
      PacketSender.getInstance().sendProfile(ChatPanel.getItem(AddFriendCommand.getOuter(this.owner)).label, this.firstText, this.secondText, this.thirdText, this.kind);
      RandomUtil.saveInt("addFriendStatus", this.status);
      ChatPanel.getItem(AddFriendCommand.getOuter(this.owner)).addFriendStatus = this.status;
      AddFriendCommand.getOuter(this.owner).refresh();
   }
}
