/*
 * Joins the board selected in the list. A board with a password opens the shared text-input dialog
 * with a PurchaseAction2 callback. Any other board is joined at once with an empty password while
 * the waiting indicator shows.
 */
package unnamed;

import main.GameCanvas;

final class BoardJoinCommand implements Action {
    final ListMenuScreen screen;

    BoardJoinCommand(ListMenuScreen listMenuScreen) {
        this.screen = listMenuScreen;
    }

    public final void perform() {
        // The selection is read from ListMenuScreen.getInstance, but roomId comes from the screen
        // given to the constructor; a null selection fails at the hasPassword check.
        final BoardListItem selectedItem = (BoardListItem) ListMenuScreen
                .getInstance().getSelectedItem();
        if (selectedItem.hasPassword) {
            // Password boards hand off to PurchaseAction2 and return without sending a join here.
            GameCanvas.textInputDialog.show("Mật khẩu", new PurchaseAction2(this,
                    selectedItem), 0);
            GameCanvas.activeDialog = GameCanvas.textInputDialog;
            return;
        }
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().sendJoinTable(screen.roomId,
                selectedItem.itemId, "");
        System.out.println("join board");
    }
}
