/*
 * Asks for confirmation before watering every thirsty plot; nothing is asked when no plot needs
 * water.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Thuc hien hanh dong tuoi nuoc toan bo
final class WaterAllAction implements Action {

    WaterAllAction(FarmScreen f) {
        this.farm = f;
    }

    public final void perform() {
        Vector readyIndices = FarmScreen.collectThirstyIndices(farm.plots);

        if (readyIndices.size() <= 0) {
            GameCanvas.showMessage("Chưa có hoa cần tưới nước");
            return;
        }

        // The quoted cost is farm.rowCount Xu, and ClearSessionAction runs only if the user
        // confirms.
        GameCanvas.showMessage((new StringBuffer()).append("Chức năng tưới nước toàn bộ sẽ tốn ").append(farm.rowCount).append(" ").append("Xu").append(", bạn có đồng ý không?").toString(), new ClearSessionAction(this));
    }

    private final FarmScreen farm;

}
