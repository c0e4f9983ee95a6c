package unnamed;

final class SelectSeedAction implements Action {
    private final PlantSeedMenu menu;
    private final PlayerTimer seed;

    SelectSeedAction(PlantSeedMenu menu, PlayerTimer seed) {
        this.menu = menu;
        this.seed = seed;
    }

    /**
     * Holds the chosen seed, so "Trồng" sows it on the next pots, and sows it in the pot under
     * the cursor.
     */
    public final void perform() {
        FarmScreen farm = this.menu.farm;
        // Held first, so later sowing with "Trồng" uses this seed as well.
        farm.selectedItem = this.seed;
        // Sows at once in the pot given by the cursor's first entry.
        PacketSender.getInstance().sendSow(farm.cursor[0], this.seed.id);
    }
}
