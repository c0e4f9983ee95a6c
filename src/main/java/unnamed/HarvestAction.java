package unnamed;

// Gui lenh cho o dang chon voi tham so -1
final class HarvestAction implements Action {

    HarvestAction(FarmScreen f) {
        farm = f;
    }

    public final void perform() {
        // Sends the selected plot index with -1 as the second value.
        PacketSender.getInstance().sendPot(farm.cursor[0], -1);
    }

    private final FarmScreen farm;

}
