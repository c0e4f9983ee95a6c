package unnamed;

/** The message list under the name the farm screen gives it: its tabs' invitations are answered here. */
final class PetManager extends MessageList {
    /** The tab's own menu entry and its list. */
    public Button actionButton;
    public ChatBox listView;
    /** The soft keys the list gets back after a menu or dialog. */
    Button defaultRightButton;
    Button defaultCenterButton;

    PetManager() {
        this.acceptButton = new Button("Đồng ý", new SelectPlotOnTask(this));
        this.actionButton = new Button("Từ chối", new SelectPlotOffTask(this));
        this.menuButton = new Button("Menu", new ShowCloseMenuTask(this));
    }

    /** The tab's list, made for the tab's player when another one is shown; null past the last tab. */
    public final ChatBox getMenu(int tab) {
        // A negative or past-the-end tab returns null before getItem is reached.
        if (tab < 0 || tab >= this.messages.size()) {
            return null;
        }
        // A new ChatBox is built only when the tab's player differs, so switching between two tabs
        // rebuilds the list each time.
        if (this.listView == null || this.listView.id != getItem(tab).key) {
            this.listView = new ChatBox(getItem(tab).key);
        }
        return this.listView;
    }

    /** Shows the tab's list again once its invitation is answered: the tab offers it no more. */
    public final void showMenu(ChatBox menu) {
        this.listView = menu;
        // Clearing invited stops the tab from offering this invitation again.
        findPlayer(menu.id).invited = false;
        menu.refresh();
        this.leftCommand = menu.backButton;
        this.centerCommand = this.defaultCenterButton;
        this.rightCommand = this.defaultRightButton;
    }

    public final void release() {
        // With the list dropped, the next getMenu builds a fresh one.
        this.listView = null;
        onExit();
    }
}
