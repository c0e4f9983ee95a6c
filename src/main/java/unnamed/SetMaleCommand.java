/*
 * Sets the fourth row of the gender form, reached through GenderSelectAction's owner, to the male
 * label.
 */
package unnamed;

final class SetMaleCommand implements Action {
    private final GenderSelectAction owner;

    SetMaleCommand(GenderSelectAction genderSelectAction) {
        this.owner = genderSelectAction;
    }

    @Override
    public final void perform() {
        this.owner.owner.rows[3].setText("Nam");
    }
}
