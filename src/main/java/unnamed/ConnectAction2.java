package unnamed;

/**
 * From the login screen: connects if needed, then asks the server for the forum address; its
 * answer (-72) opens it.
 */
final class ConnectAction2 implements Action {
    /**
     * The prompt is not kept; nothing from it is needed.
     */
    ConnectAction2(ForumPromptAction owner) {
    }

    public final void perform() {
        LoginAction.connect(false);
        PacketSender.getInstance().requestForum();
    }
}
