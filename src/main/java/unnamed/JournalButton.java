package unnamed;

final class JournalButton extends Button {
    JournalButton(ShowMainMenuCommand owner, String label, Action action) {
        super(label, action);
    }
}
