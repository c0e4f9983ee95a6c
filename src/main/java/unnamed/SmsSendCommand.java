package unnamed;

import main.MainMidlet;

/**
 * Buys a topup option: 3 or 4 character hints are sent as SMS, others open card topup.
 */
final class SmsSendCommand implements Action {

    SmsSendCommand(FarmScreen farmScreen) {
    }

    @Override
    public final void perform() {
        final PetOption option = (PetOption) InventoryScreen.getInstance()
                .getSelectedItem();
        if (option != null) {
            if (option.hint.length() == 4 || option.hint.length() == 3) {
                // SMS body is title, player name and footer separated by spaces.
                MainMidlet.sendSMS(new StringBuffer().append(option.title).append(" ")
                        .append(MainMidlet.m_myPlayerInfo.label)
                        .append(" ")
                        .append(option.footer).toString(), option.hint,
                        new TopupSmsSentAction(this), new TopupSmsFailedAction(this));
            } else {
                CardTopupScreen.getInstance().selectOption(option);
            }
        }
    }
}
