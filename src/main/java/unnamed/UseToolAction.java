/*
 * Fertilizes the cursor plot with the selected Gem while its quantity is positive. At zero or
 * less, it clears the selection and shows a shop confirm dialog with SelectThirdAction. When no
 * Gem is selected, it runs manureCommand's action instead.
 */
package unnamed;

import main.GameCanvas;

final class UseToolAction implements Action {
    final FarmScreen garden;

    UseToolAction(FarmScreen screen) {
        this.garden = screen;
    }

    public final void perform() {
        if (this.garden.selectedItem == null || !(this.garden.selectedItem instanceof Gem)) {
            this.garden.manureCommand.action.perform();
        } else if (this.garden.selectedItem.quantity > 0) {
            PacketSender.getInstance().sendFertilize(this.garden.cursor[0], this.garden.selectedItem.id);
        } else {
            this.garden.selectedItem = null;
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new SelectThirdAction(this));
        }
    }
}
