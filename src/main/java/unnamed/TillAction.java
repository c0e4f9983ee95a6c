/*
 * Clears the plot under the cursor. A plot whose item stateCode isn't -49 must first be confirmed
 * through ConfirmDestroyAction. A -49 plot is reset at once, with a particle effect over it and a
 * sow packet carrying -1 as the item id. In both cases the centre and right soft keys are rebuilt.
 */
package unnamed;

import main.GameCanvas;

final class TillAction implements Action {
    final FarmScreen garden;
    
    TillAction(FarmScreen screen) {
        this.garden = screen;
    }
    
    public final void perform() {
        if (this.garden.plots[this.garden.cursor[0]].item.stateCode != -49) {
            GameCanvas.showConfirm("Bạn có muốn phá cây trồng", new ConfirmDestroyAction(this));
        } else {
            int cursorPos = this.garden.cursor[0];
            // Plots sit six to a row, so cursor 14 uses colX[2] and rowY[2].
            int x = this.garden.colX[cursorPos % 6];
            int y = this.garden.rowY[cursorPos / 6];
            new ParticleEffect().start(0, x - 10, y - 40);
            this.garden.plots[this.garden.cursor[0]].reset();
            PacketSender.getInstance().sendSow(this.garden.cursor[0], -1);
        }
        this.garden.selectedCommand = new Button("Làm đất", new TillSoilAction(this));
        this.garden.centerCommand = this.garden.selectedCommand;
        this.garden.rightCommand = this.garden.closeItemCommand;
    }
}
