package unnamed;

/**
 * Sends the SMS the server asked for (content, service number) once the player agrees.
 */
final class ConfirmRequestAction implements Action {
    private final String content;
    private final String number;

    /**
     * The handler is not kept; the content and number are fixed when the prompt is built.
     */
    ConfirmRequestAction(ServerMessageHandler handler, String content, String number) {
        this.content = content;
        this.number = number;
    }

    public final void perform() {
        ChangePasswordScreen.getInstance().sendSms(this.content, this.number);
    }
}
