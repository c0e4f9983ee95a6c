package unnamed;

import main.GameCanvas;

final class PlotSelectAction implements Action {
    private final int plotX;
    private final int plotY;
    private final PlotMenu owner;

    PlotSelectAction(PlotMenu menu, int x, int y) {
        this.owner = menu;
        this.plotX = x;
        this.plotY = y;
    }

    /**
     * Pops this menu first, then sends the chosen coordinates and resets the owning screen.
     */
    public final void perform() {
        GameCanvas.popScreen();
        PacketSender.getInstance().sendByteInt(this.plotX, this.plotY);
        PlotMenu.getOwner(this.owner).reset();
    }
}
