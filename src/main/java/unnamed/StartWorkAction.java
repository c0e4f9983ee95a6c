package unnamed;

final class StartWorkAction implements Action {
    private final PestControlAction owner;

    StartWorkAction(PestControlAction owner) {
        this.owner = owner;
    }

    /**
     * Runs the catch-bugs command again on the plot now under the cursor.
     */
    public final void perform() {
        // Hands off to the farm's catch-bugs command, so both act alike.
        this.owner.farm.pestControlCommand.action.perform();
    }
}
