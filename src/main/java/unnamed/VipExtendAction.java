package unnamed;

/**
 * VIP extension: paid by the same SMS as the sign-up.
 */
final class VipExtendAction extends VipRegisterAction {
    /**
     * Adds nothing of its own: perform is VipRegisterAction's, so an extension sends the same SMS.
     */
    VipExtendAction(ServerMessageHandler handler, SmsOption option) {
        super(handler, option);
    }
}
