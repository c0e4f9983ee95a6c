/*
 * Writes the male label into the fourth row of the picker's form when performed.
 */
package unnamed;

final class SetGenderMaleAction implements Action {

    SetGenderMaleAction(GenderPicker picker) {
        this.owner = picker;
    }

    public final void perform() {
        owner.form.rows[3].setText("Nam");
    }

    
    private final GenderPicker owner;

}
