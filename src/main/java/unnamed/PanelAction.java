/*
 * Action that hides the ChatPanel given at construction.
 */
package unnamed;

final class PanelAction implements Action
{
    private final ChatPanel panel;

    PanelAction(ChatPanel panel) {
        this.panel = panel;
    }

    @Override // unnamed.Action
    public final void perform() {
        this.panel.hide();
    }
}
