/*
 * Waters the cursor plot if it holds a planted item flagged thirsty. It clears the flag locally,
 * plays a particle effect and ten falling drops above the plot, and sends a water packet with the
 * garden owner's id. Otherwise a message says whether the plot has no pot, no plant, or a plant
 * that isn't thirsty. The soft keys are rebuilt afterwards.
 */
package unnamed;

import main.GameCanvas;

final class WaterAction implements Action {
    final FarmScreen garden;
    
    WaterAction(FarmScreen screen) {
        this.garden = screen;
    }
    
    public final void perform() {
        int cursorPos = this.garden.cursor[0];
        OwnedItem plot;
        if ((plot = this.garden.plots[cursorPos]).item.id > 0 && plot.item.thirsty) {
            this.garden.plots[cursorPos].item.thirsty = false;
            // Six plots to a row: cursor 8 uses colX[2] and rowY[1].
            int x = this.garden.colX[cursorPos % 6];
            int y = this.garden.rowY[cursorPos / 6];
            new ParticleEffect().start(1, x + 10, y - 50);
            FloatingDrops fallingDrops;
            (fallingDrops = new FloatingDrops()).dropCount = 10;
            fallingDrops.lifetime = 60;
            fallingDrops.start(x, y - 50);
            PacketSender.getInstance().sendWater(this.garden.ownerId, this.garden.cursor[0]);
        } else if (plot.id < 0) {
            GameCanvas.showMessage("Chưa có chậu.");
        } else if (plot.item.id < 0) {
            GameCanvas.showMessage("Chậu chưa trồng hoa.");
        } else {
            GameCanvas.showMessage("Cây không khát nước!.");
        }
        this.garden.selectedCommand = new Button("Tưới nước", new RefreshAction5(this));
        this.garden.centerCommand = this.garden.selectedCommand;
        this.garden.rightCommand = this.garden.closeItemCommand;
    }
}
