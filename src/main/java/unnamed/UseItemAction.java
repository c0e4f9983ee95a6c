/*
 * Sows the selected PlayerTimer item on the cursor plot while its quantity is positive. At zero or
 * less, it clears the selection and shows a shop confirm dialog that uses SelectFirstAction.
 */
package unnamed;

import main.GameCanvas;

final class UseItemAction implements Action {
    final FarmScreen garden;

    UseItemAction(FarmScreen screen) {
        this.garden = screen;
    }

    public final void perform() {
        // Without a PlayerTimer selected, the press falls through to the flower command.
        if (this.garden.selectedItem == null || !(this.garden.selectedItem instanceof PlayerTimer)) {
            this.garden.flowerCommand.action.perform();
        } else if (this.garden.selectedItem.quantity > 0) {
            PacketSender.getInstance().sendSow(this.garden.cursor[0], this.garden.selectedItem.id);
        } else {
            this.garden.selectedItem = null;
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new SelectFirstAction(this));
        }
    }
}
