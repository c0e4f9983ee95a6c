/*
 * Asks to harvest every ready plot. When collectHarvestable finds none, it shows a message and
 * stops. Otherwise a confirm dialog quotes garden.rowCount Xu, with CloseAndClearAction wrapping
 * this action as the callback.
 */
package unnamed;

import main.GameCanvas;

final class HarvestAllAction implements Action {
    private final FarmScreen garden;

    HarvestAllAction(FarmScreen screen) {
        this.garden = screen;
    }

    public final void perform() {
        if (FarmScreen.collectHarvestable(this.garden.plots).size() <= 0) {
            GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
            return;
        }
        GameCanvas.showConfirm(new StringBuffer().append("Thu hoạch toàn bộ mất  ").append(this.garden.rowCount).append(" ").append("Xu").append(", bạn có đồng ý không?").toString(), new CloseAndClearAction(this));
    }
}
