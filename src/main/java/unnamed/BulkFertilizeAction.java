package unnamed;

import main.GameCanvas;

final class BulkFertilizeAction implements Action {
    final FertilizerMenu menu;
    private final int plotCount;
    final Gem fertilizer;

    BulkFertilizeAction(FertilizerMenu menu, int plotCount, Gem fertilizer) {
        this.menu = menu;
        this.plotCount = plotCount;
        this.fertilizer = fertilizer;
    }

    /**
     * One fertilizer goes on each plot that needs it; the whole farm costs rowCount Xu like the
     * other whole-farm jobs.
     */
    public final void perform() {
        // One fertilizer per plot: 5 plots with 3 in stock asks the player to buy more and sends
        // nothing.
        if (this.fertilizer.quantity < this.plotCount) {
            GameCanvas.showConfirm("Bạn không đủ phân bón này Vui lòng mua tại cửa hàng", new ShowInfoAction(this));
            return;
        }
        GameCanvas.showConfirm(new StringBuffer().append("Bón phân toàn bộ sẽ mất ").append(this.menu.farm.rowCount).append(" ").append("Xu").append(", bạn có đồng ý không?").toString(), new InviteAction(this));
    }
}
