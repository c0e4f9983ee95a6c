/*
 * Answers true to the request behind the menu of the owner's selected tab, shows the wait screen,
 * then empties and reshows that tab's menu. Tab 0 takes the longer path described below. If the
 * tab has no menu, the action returns before anything is sent.
 */
package unnamed;

import main.GameCanvas;

final class SelectPlotOnTask implements Action {
    private final PetManager owner;

    SelectPlotOnTask(PetManager owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        ChatBox menu = this.owner.getMenu(this.owner.selectedTab);
        if (menu == null) {
            return;
        }
        // SelectPlotOffTask sends false here and otherwise follows the same steps.
        PacketSender.getInstance().sendFriendAnswer(menu.id, true);
        GameCanvas.showWaiting();
        // Tab 0 also clears the farm's chat names and messages and then releases the owner screen.
        if (this.owner.selectedTab == 0) {
            FarmScreen.chatNames.removeAllElements();
            FarmScreen.chatMessages.removeAllElements();
            menu = this.owner.getMenu(this.owner.selectedTab);
            if (menu != null) {
                menu.items.removeAllElements();
                this.owner.showMenu(menu);
            }
            this.owner.release();
            return;
        }
        menu = this.owner.getMenu(this.owner.selectedTab);
        if (menu != null) {
            menu.items.removeAllElements();
            this.owner.showMenu(menu);
        }
    }
}
