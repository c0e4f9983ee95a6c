package unnamed;

/**
 * Upgrades the plot under the cursor with the chosen card.
 */
final class SelectScreenAction implements Action {
    private final BoardListCommand owner;
    private final Coin coin;

    SelectScreenAction(BoardListCommand owner, Coin coin) {
        this.owner = owner;
        this.coin = coin;
    }

    public final void perform() {
        // The first value is always 0; the pot is the first entry of the farm's cursor, the card
        // goes by its id.
        PacketSender.getInstance().sendUpgradePot(0, this.owner.owner.owner.cursor[0], this.coin.id);
    }
}
