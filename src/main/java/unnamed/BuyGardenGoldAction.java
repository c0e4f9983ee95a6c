/*
 * Sends a gold purchase for the garden id its confirm dialog holds; nothing changes on the client
 * here.
 */
package unnamed;

final class BuyGardenGoldAction implements Action {
    private final ConfirmBuyGardenGold dialog;

    BuyGardenGoldAction(ConfirmBuyGardenGold dialog) {
        this.dialog = dialog;
    }

    /**
     * Sends the garden id with currency 0 (gold).
     */
    public final void perform() {
        PacketSender.getInstance().sendBuyGarden(this.dialog.gardenId, GameItem.CURRENCY_GOLD);
    }
}
