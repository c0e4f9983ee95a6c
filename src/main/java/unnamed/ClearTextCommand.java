package unnamed;

/**
 * Blanks the chat input line and ends chat mode together.
 */
final class ClearTextCommand implements Action {
    private final ChatMenu owner;

    ClearTextCommand(ChatMenu chatMenu) {
        this.owner = chatMenu;
    }

    @Override
    public final void perform() {
        this.owner.input.setText("");
        this.owner.chatActive = false;
    }
}
