package unnamed;

import main.GameCanvas;
import main.MainMidlet;

/**
 * OK on "Nhận nhiệm vụ thành công": shows the Gold and Xu left after paying for the mission.
 */
final class MissionAcceptedAction implements Action {
    private final int gold;
    private final int xu;

    MissionAcceptedAction(FarmScreen farm, int gold, int xu) {
        this.gold = gold;
        this.xu = xu;
    }

    /**
     * The balances from the server replace the local ones as they are; the mission's price is not
     * subtracted here.
     */
    public final void perform() {
        GameCanvas.closeDialog();
        MainMidlet.m_myPlayerInfo.amounts[GameItem.CURRENCY_GOLD] = this.gold;
        MainMidlet.m_myPlayerInfo.amounts[GameItem.CURRENCY_XU] = this.xu;
    }
}
