/*
 * Buys the garden shown in the confirmation dialog by sending its id to the server, paid in the xu
 * currency.
 */
package unnamed;

final class ShowListAction implements Action {
    private final ConfirmBuyGardenXu dialog;

    ShowListAction(ConfirmBuyGardenXu dialog) {
        this.dialog = dialog;
    }

    /**
     * Sends the garden id with currency 1 (xu).
     */
    public final void perform() {
        PacketSender.getInstance().sendBuyGarden(this.dialog.gardenId, GameItem.CURRENCY_XU);
    }
}
