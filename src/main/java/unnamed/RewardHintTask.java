package unnamed;

import main.GameCanvas;

/**
 * Offers to finish the current task for a fixed Xu cost; confirming runs a purchase that reads the
 * amount back from cost.
 */
final class RewardHintTask implements Action {
    final int cost;

    RewardHintTask(FarmScreen farm, int cost) {
        this.cost = cost;
    }

    @Override
    public final void perform() {
        GameCanvas.showConfirm(new StringBuffer().append("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với ").append(this.cost).append(" Xu").toString(), new PurchaseAction(this));
    }
}
