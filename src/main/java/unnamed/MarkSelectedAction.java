package unnamed;

/**
 * Marks the plot under the cursor and starts a drag from that index.
 */
final class MarkSelectedAction implements Action {
    private final FarmScreen owner;

    MarkSelectedAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.plots[this.owner.cursor[0]].selected = true;
        this.owner.dragging = true;
        this.owner.dragStartIndex = this.owner.cursor[0];
    }
}
