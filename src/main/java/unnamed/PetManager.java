package unnamed;

/** The message list under the name the farm screen gives it. */
abstract class PetManager extends MessageList {
    /** What the inbox's menu tasks act on: the chosen tab, the tab's own menu entry and its list. */
    public int selectedTab;
    public Button actionButton;
    public ChatBox listView;
    /** The soft keys the list gets back after a menu or dialog. */
    private Button defaultRightButton;
    private Button defaultCenterButton;

    /** The tab's list, made for the tab's player when another one is shown; null past the last tab. */
    public final ChatBox getMenu(int tab) {
        if (tab < 0 || tab >= this.messages.size()) {
            return null;
        }
        if (this.listView == null || this.listView.id != getItem(tab).key) {
            this.listView = new ChatBox(getItem(tab).key);
        }
        return this.listView;
    }

    public final void showMenu(ChatBox menu) {
        this.listView = menu;
        menu.refresh();
        this.leftCommand = menu.backButton;
        this.centerCommand = this.defaultCenterButton;
        this.rightCommand = this.defaultRightButton;
    }

    public final void release() {
        this.listView = null;
        close();
    }

    static Button getDefaultRightButton(PetManager owner) {
        return owner.defaultRightButton;
    }

    static Button getDefaultCenterButton(PetManager owner) {
        return owner.defaultCenterButton;
    }
}
