/*
 * Runs the main menu's selected entry. Index 0 proceeds locally; indexes 1 and 2 send sendByteO
 * with 1 or 0 and show a waiting dialog.
 */
package unnamed;

import main.GameCanvas;

final class HandleStateCommand implements Action {
    private final MainMenuScreen owner;

    HandleStateCommand(MainMenuScreen mainMenuScreen) {
        this.owner = mainMenuScreen;
    }

    @Override
    public final void perform() {
        // Any other index falls through the switch and does nothing.
        switch (this.owner.selectedIndex) {
            case 0: {
                this.owner.proceed();
                return;
            }
            case 1: {
                PacketSender.getInstance().sendByteO(1);
                GameCanvas.showWaiting("Xin chờ");
                return;
            }
            case 2: {
                PacketSender.getInstance().sendByteO(0);
                GameCanvas.showWaiting("Xin chờ");
                return;
            }
        }
    }
}
