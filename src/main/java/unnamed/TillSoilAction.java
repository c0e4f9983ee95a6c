package unnamed;

final class TillSoilAction implements Action {
    private final TillAction owner;

    TillSoilAction(TillAction owner) {
        this.owner = owner;
    }

    /**
     * Runs the till command again on the plot now under the cursor.
     */
    public final void perform() {
        FarmScreen.getTillCommand(TillAction.getGarden(this.owner)).action.perform();
    }
}
