package unnamed;

import main.GameCanvas;

/**
 * Sends the suggestion text; the server's thanks (-79) closes the form.
 */
final class SendSuggestionAction implements Action {
    private final SuggestionScreen screen;

    SendSuggestionAction(SuggestionScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Spaces at both ends are trimmed; an empty text is still sent.
        String text = this.screen.rows[0].getText().trim();
        PacketSender.getInstance().sendSuggestion(text);
        // The wait goes up after the send.
        GameCanvas.showWaiting("Xin chờ");
    }
}
