/*
 * Shows the shared popup menu with two buttons for the register screen's terms row. Their actions
 * receive this object, so they reach the RegisterScreen through its screen field.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The terms row's choice: agree or not.
 */
final class TermsMenuAction implements Action {
    final RegisterScreen screen;

    TermsMenuAction(RegisterScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector options = new Vector();
        options.addElement(new Button("Đồng ý", new AgreeAction(this)));
        options.addElement(new Button("Không đồng ý", new DisagreeAction(this)));
        GameCanvas.popupMenu.show(options, 0);
    }
}
