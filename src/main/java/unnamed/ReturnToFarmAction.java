package unnamed;

// Gui lenh khong tham so len server
final class ReturnToFarmAction implements Action {

    ReturnToFarmAction(WarehouseScreen w) {
    }

    public final void perform() {
        // Sends the empty request. This action has no local state.
        PacketSender.getInstance().sendEmptyAA();
    }
}
