/*
 * Shows a popup menu with the two gender choices for the registration form; each choice's action
 * is given this picker, so it can reach form.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The gender row's choice: Nam or Nữ.
 */
final class GenderPicker implements Action {
    final RegisterScreen form;

    GenderPicker(RegisterScreen form) {
        this.form = form;
    }

    public final void perform() {
        Vector options = new Vector();
        options.addElement(new Button("Nam", new SetGenderMaleAction(this)));
        options.addElement(new Button("Nữ", new SetGenderFemaleAction(this)));
        GameCanvas.popupMenu.show(options, 0);
    }
}
