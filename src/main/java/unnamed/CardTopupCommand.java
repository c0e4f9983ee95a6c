/*
 * Validates the card number typed into the screen's first input. If it passes, asks for
 * confirmation naming the selected option, with a SendChannelMessageTask that carries the number
 * onward.
 */
package unnamed;

import main.GameCanvas;

final class CardTopupCommand implements Action {
    final CardTopupScreen screen;

    CardTopupCommand(final CardTopupScreen cardTopupScreen) {
        this.screen = cardTopupScreen;
    }

    @Override
    public final void perform() {
        final String cardNumber = this.screen.inputs[0].getText();
        // Rejects null, blank and over-15-character input; length counts surrounding spaces, so 14
        // digits plus two spaces is rejected.
        if (cardNumber == null || cardNumber.trim().equals("") || cardNumber.length() > 15) {
            GameCanvas.showMessage("Mã số thẻ không hợp lệ");
        } else {
            GameCanvas.showConfirm(
                    new StringBuffer()
                            .append("Bạn thực sự muốn nạp tiền  ")
                            .append(this.screen.selectedOption.name)
                            .toString(), new SendChannelMessageTask(this, cardNumber));
        }
    }
}
