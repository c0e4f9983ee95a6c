/*
 * Sets the fourth row of the gender form, reached through GenderSelectAction's owner, to the
 * female label.
 */
package unnamed;

final class SetFemaleCommand implements Action {
    private final GenderSelectAction owner;

    SetFemaleCommand(GenderSelectAction genderSelectAction) {
        this.owner = genderSelectAction;
    }

    @Override
    public final void perform() {
        this.owner.owner.rows[3].setText("Nữ");
    }
}
