/*
 * Opens the shared popup menu with two buttons, Nam and Nữ, each wired to its own action that
 * holds this one; show receives 1 as its second argument.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderChoiceAction implements Action {
    final ChangePasswordScreen screen;

    GenderChoiceAction(ChangePasswordScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector options = new Vector();
        options.addElement(new Button("Nam", new SetNameFilterAction(this)));
        options.addElement(new Button("Nữ", new SetGenderFilterAction(this)));
        GameCanvas.popupMenu.show(options, 1);
    }
}
