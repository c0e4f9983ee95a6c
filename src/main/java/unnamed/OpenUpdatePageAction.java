package unnamed;

/**
 * Connects if needed and asks the server for the new version's page; its answer (-72) opens it.
 */
final class OpenUpdatePageAction implements Action {
    OpenUpdatePageAction(UpdatePromptCommand owner) {
    }

    public final void perform() {
        LoginAction.connect(false);
        PacketSender.getInstance().sendEmptyW();
    }
}
