package unnamed;

import main.GameCanvas;

final class UseToolAction implements Action {
    private final FarmScreen garden;

    UseToolAction(FarmScreen screen) {
        this.garden = screen;
    }

    public final void perform() {
        // Without a Gem selected, the press falls through to the manure command.
        if (FarmScreen.getSelectedItem(this.garden) == null || !(FarmScreen.getSelectedItem(this.garden) instanceof Gem)) {
            FarmScreen.getManureCommand(this.garden).action.perform();
        } else if (FarmScreen.getSelectedItem(this.garden).quantity > 0) {
            PacketSender.getInstance().sendFertilize(this.garden.cursor[0], FarmScreen.getSelectedItem(this.garden).id);
        } else {
            // A gem with zero count is deselected and the user is prompted to buy more.
            FarmScreen.setSelectedItem(this.garden, null);
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new SelectThirdAction(this));
        }
    }

    static FarmScreen getGarden(UseToolAction action) {
        return action.garden;
    }
}
