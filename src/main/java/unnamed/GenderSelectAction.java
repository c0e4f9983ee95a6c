/*
 * Opens a two-entry popup menu for choosing the gender on the friend search form. Each entry's
 * command is given this action, whose owner field points back at the search screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderSelectAction implements Action {
    final FriendSearchScreen owner;

    GenderSelectAction(FriendSearchScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector options = new Vector();
        options.addElement(new Button("Nam", new SetMaleCommand(this)));
        options.addElement(new Button("N\u1eef", new SetFemaleCommand(this)));
        GameCanvas.popupMenu.show(options, 1);
    }
}
