package unnamed;

/**
 * The value passed in is stored but never used by run().
 */
final class ReturnToLobbyAction implements Action {
	private final int value;

	ReturnToLobbyAction(ShowPickCountAction screen, int value) {
		this.value = value;
	}

	public final void perform() {
		PacketSender.getInstance().sendEmptyZ();
	}
}
