package unnamed;

/**
 * Connects if needed and asks the server for the new version's page; its answer (-72) opens it.
 */
final class OpenUpdatePageAction implements Action {
    private final UpdatePromptCommand owner;

    OpenUpdatePageAction(UpdatePromptCommand owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The connection is set up before the request, so the request has a connection to go out
        // on.
        new ConnectAction(this.owner).perform();
        PacketSender.getInstance().requestUpdatePage();
    }
}
