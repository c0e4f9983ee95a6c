package unnamed;

import main.GameCanvas;

/**
 * Opens the phone's own text box for a field.
 */
final class EditTextAction implements Action {
    private final MenuItem field;

    EditTextAction(MenuItem field) {
        this.field = field;
    }

    public final void perform() {
        // Every field opens with the same Nhập title.
        GameCanvas.instance.editText("Nhập", this.field);
    }
}
