package unnamed;

final class SetNameFilterAction implements Action {
    private final GenderChoiceAction owner;

    SetNameFilterAction(GenderChoiceAction owner) {
        this.owner = owner;
    }

    /**
     * Puts "Nam" in the last row of the form the choice was opened from.
     */
    public final void perform() {
        MenuItem[] rows = this.owner.screen.rows;
        // The last row is taken as the choice's row; an empty rows array throws here.
        rows[rows.length - 1].setText("Nam");
    }
}
