package unnamed;

import main.GameCanvas;

/**
 * Offers to finish the current task for a fixed Xu cost; confirming runs a purchase that reads the
 * amount back through getReward.
 */
final class RewardHintTask implements Action {
    private final int reward;

    RewardHintTask(FarmScreen farm, int reward) {
        this.reward = reward;
    }

    @Override
    public final void perform() {
        GameCanvas.showConfirm(new StringBuffer().append("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với ").append(this.reward).append(" Xu").toString(), new PurchaseAction(this));
    }

    static int getReward(RewardHintTask task) {
        return task.reward;
    }
}
