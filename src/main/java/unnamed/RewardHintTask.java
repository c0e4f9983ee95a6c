package unnamed;

import main.GameCanvas;

/**
 * Offers to finish the current task for a fixed Xu cost; confirming runs a purchase that reads the
 * amount back through getCost.
 */
final class RewardHintTask implements Action {
    private final int cost;

    RewardHintTask(FarmScreen farm, int cost) {
        this.cost = cost;
    }

    @Override
    public final void perform() {
        GameCanvas.showConfirm(new StringBuffer().append("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với ").append(this.cost).append(" Xu").toString(), new PurchaseAction(this));
    }

    static int getCost(RewardHintTask task) {
        return task.cost;
    }
}
