/*
 * Writes the female label into the fourth row of the picker's form when performed.
 */
package unnamed;

final class SetGenderFemaleAction implements Action {

    SetGenderFemaleAction(GenderPicker picker) {
        this.owner = picker;
    }

    public final void perform() {
        owner.form.rows[3].setText("Nữ");
    }

    
    private final GenderPicker owner;

}
