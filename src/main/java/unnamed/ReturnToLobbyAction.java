package unnamed;

/**
 * The pack index passed in is stored but never used by perform().
 */
final class ReturnToLobbyAction implements Action {
	private final int packIndex;

	ReturnToLobbyAction(ShowPickCountAction screen, int packIndex) {
		this.packIndex = packIndex;
	}

	public final void perform() {
		PacketSender.getInstance().sendEmptyZ();
	}
}
