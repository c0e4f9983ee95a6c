package unnamed;

import main.GameCanvas;

final class UseItemAction implements Action {
    private final FarmScreen garden;

    UseItemAction(FarmScreen screen) {
        this.garden = screen;
    }

    public final void perform() {
        // Without a PlayerTimer selected, the press falls through to the flower command.
        if (FarmScreen.getSelectedItem(this.garden) == null || !(FarmScreen.getSelectedItem(this.garden) instanceof PlayerTimer)) {
            FarmScreen.getFlowerCommand(this.garden).action.perform();
        } else if (FarmScreen.getSelectedItem(this.garden).quantity > 0) {
            PacketSender.getInstance().sendSow(this.garden.cursor[0], FarmScreen.getSelectedItem(this.garden).id);
        } else {
            // A potion with zero count is deselected and the user is sent to the shop.
            FarmScreen.setSelectedItem(this.garden, null);
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new SelectFirstAction(this));
        }
    }

    static FarmScreen getGarden(UseItemAction action) {
        return action.garden;
    }
}
