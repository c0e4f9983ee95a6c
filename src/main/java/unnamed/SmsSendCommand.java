package unnamed;

import main.MainMidlet;

/**
 * Buys a topup option: 3 or 4 digit service numbers are sent as SMS, others open card topup.
 */
final class SmsSendCommand implements Action {

    SmsSendCommand(FarmScreen farmScreen) {
    }

    @Override
    public final void perform() {
        final SmsOption option = (SmsOption) InventoryScreen.getInstance()
                .getSelectedItem();
        if (option != null) {
            if (option.serviceNumber.length() == 4 || option.serviceNumber.length() == 3) {
                // SMS body is command, player name and description separated by spaces.
                MainMidlet.sendSMS(new StringBuffer().append(option.command).append(" ")
                        .append(MainMidlet.m_myPlayerInfo.label)
                        .append(" ")
                        .append(option.description).toString(), option.serviceNumber,
                        new SendSucceededAction(this), new SendFailedAction2(this));
            } else {
                CardTopupScreen.getInstance().selectOption(option);
            }
        }
    }
}
