/*
 * Shows a popup with three fixed buttons followed by the screen's rightCommand.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GameMenuCommand implements Action {
    final ListMenuScreen screen;

    GameMenuCommand(final ListMenuScreen listMenuScreen) {
        this.screen = listMenuScreen;
    }

    @Override
    public final void perform() {
        final Vector v = new Vector();
        v.addElement(new Button("Cập nhật", new LoadAction(this)));
        v.addElement(new Button("Tìm bàn chơi", new WaitThenOpenShop(this)));
        v.addElement(new Button("Đổi Mcoin", new ResetWorldAction(this)));
        // rightCommand is read at the moment the menu opens, so the popup shows whatever the
        // screen holds then.
        v.addElement(this.screen.rightCommand);
        GameCanvas.popupMenu.show(v, 0);
    }
}
