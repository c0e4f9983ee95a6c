package unnamed;

final class CloseAction implements Action {
    CloseAction(FarmScreen screen) {
    }

    public final void perform() {
        // Sends an empty request; the screen argument is ignored.
        PacketSender.getInstance().sendEmptyBB();
    }
}
