package unnamed;

import main.GameCanvas;

// Thuc hien hanh dong bat sau
final class PestControlAction implements Action {
    final FarmScreen farm;

    PestControlAction(FarmScreen f) {
        this.farm = f;
    }

    public final void perform() {
        boolean birdFound = false;
        OwnedItem plot = farm.plots[farm.cursor[0]];

        // A plot with no pest (wormId -1), or one whose pest is not ready, does not use the
        // network.
        if (plot.item.wormId == -1 || !plot.item.hasWorms) {
            GameCanvas.showMessage("Cây không có sâu");
        } else {
            int listLength = farm.pets.size();
            for (int i = 0; i < listLength; i++) {
                FarmPet bird = (FarmPet) farm.pets.elementAt(i);

                // Looks for a pet whose wormId matches the pest type. The first match is enough.
                if (plot.item.wormId != bird.wormId) {
                    continue;
                }
                birdFound = true;
                break;
            }

            if (birdFound) {
                // Sends the owner id and the plot index.
                PacketSender.getInstance().sendCatchWorms(farm.ownerId, farm.cursor[0]);
            } else {
                GameCanvas.showMessage("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new ReturnToFarmAction2(this));
            }
        }

        // This runs on every outcome, so after any result the selected command is "Bắt sâu" and
        // the close command is refreshed.
        farm.selectedCommand = new Button("Bắt sâu", new StartWorkAction(this));
        farm.centerCommand = farm.selectedCommand;
        farm.rightCommand = farm.closeItemCommand;
    }
}
