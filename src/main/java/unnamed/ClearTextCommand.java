package unnamed;

/**
 * Blanks the account field and turns off the remember-me flag together.
 */
final class ClearTextCommand implements Action {
    private final Game owner;

    ClearTextCommand(Game game) {
        this.owner = game;
    }

    @Override
    public final void execute() {
        this.owner.accountField.setText("");
        this.owner.rememberMe = false;
    }
}
