package unnamed;

final class CloseAction implements Action {
    CloseAction(FarmScreen screen) {
    }

    CloseAction(ServerMessageHandler handler) {
    }

    public final void perform() {
        // Sends an empty request; the screen argument is ignored.
        PacketSender.getInstance().sendEmptyB();
    }
}
